/*
 * Search bar made of an input field, a clear button and one action button whose label switches
 * between cancel and search. Every text change, and regaining focus, runs onTextChanged, which
 * shows or hides the clear button, sets the action mode and forwards the text to the listener
 * unless suppressCallback is set. Enter, or the action button in search mode, calls submitSearch,
 * which drops focus, hides the keyboard and hands non-empty text to onSearch. The action button in
 * cancel mode hides the keyboard and calls onCancel. On creation the field takes focus, and the
 * keyboard is shown when the current thread's message queue first goes idle.
 */
package com.vv51.mvbox.vpian.search;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;

import com.vv51.mvbox.util.KeyboardUtil;

import com.vv51.mvbox.util.SimpleTextWatcher;

public class SearchTitleView extends LinearLayout {
    private final int layoutRes = R.layout.layout_search_title;
    private EditText inputEditText;
    private TextView actionTextView;
    private View clearView;

    private SearchActionListener actionListener;

    /**
     * True while the action button means cancel; updateActionText is the only place that changes
     * it after creation.
     */
    private boolean cancelMode = true;
    private boolean suppressCallback = false; // 抑制 onInputChanged 的调用

    private final View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.vp_search_title_stv_right_tv) {
                if (cancelMode) {
                    cancelSearch();
                } else {
                    submitSearch();
                }
            } else if (id == R.id.vp_search_title_stv_clear_iv) {
                // The empty text passes through the watcher, which hides the clear button,
                // switches back to cancel mode and reports "" to the listener.
                inputEditText.setText("");
                inputEditText.setFocusable(true);
                inputEditText.requestFocus();
            }
        }
    };


    public SearchTitleView(Context context) {
        super(context);
        initView();
    }

    public SearchTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void updateActionText(boolean cancelMode) {
        this.cancelMode = cancelMode;
        actionTextView.setText(cancelMode ? R.string.cancel : R.string.search);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(layoutRes, this);
        inputEditText = findViewById(R.id.vp_search_title_stv_input_et);
        actionTextView = findViewById(R.id.vp_search_title_stv_right_tv);
        clearView = findViewById(R.id.vp_search_title_stv_clear_iv);

        actionTextView.setOnClickListener(clickListener);
        clearView.setOnClickListener(clickListener);
        inputEditText.setOnKeyListener(this::onKeyEvent);
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // 输入仅为空白字符时清空
                if (!text.isEmpty() && text.trim().isEmpty()) {
                    // This setText re-enters the watcher with "", so input such as "   " is
                    // reported as an empty string; the return keeps the whitespace itself from
                    // being reported.
                    inputEditText.setText("");
                    return;
                }
                SearchTitleView.this.onTextChanged(text);
            }
        });
        inputEditText.setOnFocusChangeListener(this::onFocusChanged);

        // request focus
        inputEditText.setFocusable(true);
        inputEditText.requestFocus();

        // onIdleShowKeyboard returns false, which removes the handler, so the keyboard is
        // requested only once.
        Looper.myQueue().addIdleHandler(this::onIdleShowKeyboard);
    }

    private boolean onKeyEvent(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both down and up so the field never gets a newline, but only the
        // down event submits, giving one search per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSearch();
            }
            return true;
        }
        return false;
    }

    private void onFocusChanged(View v, boolean focused) {
        if (focused) {
            // Regaining focus refreshes the clear button and action mode and reports the current
            // text to the listener again.
            onTextChanged(inputEditText.getText().toString());
        }
    }

    private boolean onIdleShowKeyboard() {
        setKeyboardVisible(true);
        return false;
    }

    private void cancelSearch() {
        setKeyboardVisible(false);

        if (actionListener != null) {
            actionListener.onCancel();
        }
    }

    private void onTextChanged(@Nullable String text) {
        if (text.isEmpty()) {
            clearView.setVisibility(INVISIBLE);
            updateActionText(true);
        } else {
            clearView.setVisibility(VISIBLE);
            updateActionText(false);
        }
        if (!suppressCallback && actionListener != null) {
            actionListener.onInputChanged(text);
        }
    }

    private void submitSearch() {
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.clearFocus();
        // The button goes back to cancel mode even though text remains; the next edit or focus
        // gain switches it to search.
        updateActionText(true);
        setKeyboardVisible(false);
        String searchText = inputEditText.getText().toString();
        // Whitespace-only input never reaches this check, because the watcher has already cleared
        // it to "".
        if (StringUtils.isEmpty(searchText)) {
            ToastUtil.showToast(R.string.search_content_null);
        } else if (actionListener != null) {
            actionListener.onSearch(searchText);
        }
    }

    public String getInputText() {
        return inputEditText.getText().toString();
    }

    public boolean searchWith(String data) {
        if (StringUtils.isEmpty(data)) {
            // Unlike the non-empty path, this clear is not suppressed, so the listener's
            // onInputChanged receives "".
            inputEditText.setText("");
            return false;
        }
        // The watcher runs synchronously inside setText, so the button state is updated while only
        // the listener call is skipped.
        suppressCallback = true;
        inputEditText.setText(data);
        suppressCallback = false;
        submitSearch();
        return true;
    }

    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            KeyboardUtil.showKeyboard(getContext(), inputEditText);
        } else {
            KeyboardUtil.hideKeyboard(getContext(), inputEditText);
        }
    }



    public void setInputHint(String inputHint) {
        inputEditText.setHint(inputHint);
    }

    public void setOnActionListener(SearchActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * onInputChanged also fires when the field regains focus, so it can repeat the same text.
     */
    public interface SearchActionListener {
        void onSearch(String text);

        void onInputChanged(String text);

        void onCancel();
    }


}
