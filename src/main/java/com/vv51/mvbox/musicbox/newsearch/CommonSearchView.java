/*
 * A search bar made of a text field, a clear button and a control label that reads either "search"
 * or "cancel". Typing goes through afterTextChanged, which sets the label and the clear button.
 * Tapping the label while it reads search, or pressing Enter, runs submitSearch: it checks the
 * network, hides the keyboard, switches the label to cancel and passes the trimmed text to the
 * SearchPresenter. Tapping the label while it reads cancel calls presenter.cancel instead. The
 * searching flag holds the label state that onClick reads, and both the label and Enter do nothing
 * until setPresenter has been called.
 */
package com.vv51.mvbox.musicbox.newsearch;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.InputFilterFactory;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import logging.Logger;
import searchui.SearchPresenter;

public class CommonSearchView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, TextWatcher {
    private Logger logger = Logger.create(getClass());
    private ExpressionEditText searchEditText;
    private ImageView clearButton;
    private TextView controlText;
    /**
     * True until requestFocusOnce has shown the keyboard, so it is shown automatically at most
     * once for each instance of this view.
     */
    private boolean needsFocus = true;
    private Status status;
    private SearchPresenter presenter;
    /**
     * True while the label shows the search string, which happens when the field holds text that
     * has not been submitted. onClick reads it to choose between submitting and cancelling.
     */
    private boolean searching;

    public CommonSearchView(Context context) {
        super(context);
        initView(context, null);
    }

    private void setClearVisible(boolean visible) {
        if (visible) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
    }

    /**
     * Sets the flag and the label together so they always agree: true shows the search string and
     * false shows the cancel string.
     */
    private void updateControlText(boolean toSearch) {
        searching = toSearch;
        if (toSearch) {
            controlText.setText(ResourceUtil.getString(R.string.search));
        } else {
            controlText.setText(ResourceUtil.getString(R.string.cancel));
        }
    }

    /**
     * Setting empty text fires afterTextChanged, which switches the label to cancel and hides the
     * clear button; focus then returns to the field.
     */
    private void clearInput() {
        searchEditText.setText("");
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
    }

    private void hideKeyboard() {
        KeyboardUtil.hideSoftInput(getContext(), searchEditText);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The Status service is fetched once here and then read by checkNetwork before every
        // submit.
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_search, this);
        searchEditText = (ExpressionEditText) view.findViewById(R.id.et_common_search_text);
        searchEditText.setCheckInputLength(30);
        clearButton = (ImageView) view.findViewById(R.id.iv_common_search_clear_edit);
        controlText = (TextView) view.findViewById(R.id.tv_common_search_control);
        bindListeners();
    }

    /**
     * When there is no network this shows a failure toast and returns false. submitSearch then
     * stops before it hides the keyboard or changes the label.
     */
    private boolean checkNetwork() {
        if (!status.isNetAvailable()) {
            ToastUtil2.show(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    private void bindListeners() {
        searchEditText.setOnKeyListener(this);
        searchEditText.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        controlText.setOnClickListener(this);
        // setFilters replaces any filters the field already had with this single filter.
        InputFilter[] filters = {InputFilterFactory.createInputFilter()};
        searchEditText.setFilters(filters);
    }

    private void requestFocusOnce() {
        if (needsFocus) {
            KeyboardUtil.showSoftInput(getContext(), searchEditText);
            needsFocus = false;
        }
    }

    /**
     * The network check runs first, so nothing changes when it fails. The label flips to cancel
     * before the presenter is called, so a second tap cancels rather than searching again. The
     * query is trimmed: "  abc " is sent as "abc".
     */
    private void submitSearch() {
        if (!checkNetwork()) return;
        hideKeyboard();
        updateControlText(false);
        presenter.search(searchEditText.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Only empty versus non-empty matters here. Any text shows the search label and the clear
     * button. Emptying the field shows cancel and hides the clear button. Any edit made after a
     * submit switches the label back to search.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        updateControlText(editable.length() != 0);
        setClearVisible(editable.length() != 0);
    }

    public void hideSearchKeyboard() {
        hideKeyboard();
    }

    /**
     * Returns the raw, untrimmed text, unlike the value that submitSearch passes to the presenter.
     */
    public String getKeyWord() {
        return searchEditText.getText().toString();
    }

    /**
     * Only the first call shows the keyboard; later calls do nothing.
     */
    public void focusSearchInput() {
        requestFocusOnce();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_search_clear_edit) {
            clearInput();
        } else if (id == R.id.tv_common_search_control) {
            // Both label actions need a presenter, so a tap is ignored while none is set.
            if (presenter == null) return;
            if (!searching) {
                presenter.cancel();
            } else {
                submitSearch();
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        // Enter is consumed on both its down and up events so the field never handles it, but only
        // the down event submits, which gives one search per key press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            consumed = true;
            if (presenter != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) submitSearch();
        }
        return consumed;
    }

    public void setHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
