/*
 * Runs a keyword search screen for one chat partner or one group. Each launch helper puts only one
 * id into the intent. onCreate binds the input row, and initData reads the id back and adds a
 * SearchHistoryFragment built with it. Searches go to that fragment from the keyboard's search
 * action, or with an empty string from the clear button. The clear button shows only while the box
 * holds text. The keyboard opens 200 ms after setup and hides after a search or when the fragment
 * reports a dismiss.
 */
package com.vv51.mvbox.groupchat.search.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.society.chat.searchhistory.SearchHistoryFragment;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "search_edit_container", isDark = true)
public class SearchBusinessListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText inputBox;
    private String userId;
    private long groupId;
    private ImageView clearButton;
    private SearchHistoryFragment searchFragment;

    /**
     * Only the user id extra is set, so initData later reads groupId as its default of 0.
     */
    public static void startWithUserId(Activity context, String userId) {
        Intent intent = new Intent(context, SearchBusinessListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("b_key_to_user_id", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithGroupId(Activity context, long groupId) {
        Intent intent = new Intent(context, SearchBusinessListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("b_key_group_id", groupId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance with saved state finishes at once instead of rebuilding, so
        // initData and the fragment setup run only on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_business_list);
        inputBox = findViewById(R.id.et_input_box);
        clearButton = findViewById(R.id.iv_close);
        clearButton.setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        // initData attaches listeners to inputBox and clearButton, so both must be assigned before
        // this call.
        initData();
    }

    @Override
    public String pageName() {
        return "searchbusinesslist";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.cancel_tv == id) {
            finish();
        } else if (R.id.iv_close == id) {
            // Clearing the text also fires afterTextChanged, which hides this button; the search
            // that follows passes "" to the fragment.
            inputBox.setText("");
            performSearch(inputBox.getText().toString());
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
    }

    /**
     * Requires initData to have created searchFragment first, otherwise this call throws a
     * NullPointerException.
     */
    private void performSearch(String keyword) {
        searchFragment.search(keyword);
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            userId = intent.getStringExtra("b_key_to_user_id");
            // Missing extras give a null userId and a groupId of 0; each launch helper leaves one
            // of the two at that empty value.
            groupId = intent.getLongExtra("b_key_group_id", 0);
        }
        if (searchFragment == null) {
            // The fragment gets both ids, one of them null or 0 depending on which launch helper
            // was used.
            searchFragment = SearchHistoryFragment.newInstance(9, true, userId, groupId);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, searchFragment).commit();
            searchFragment.setDismissListener(() -> hideKeyboard());
        }
        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(inputBox.getText().toString());
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        inputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        focusInputDelayed();
    }

    private void focusInputDelayed() {
        // Posting with a 200 ms delay runs the focus request after onCreate has returned, once the
        // view is attached and can take focus.
        inputBox.postDelayed(this::focusInputAndShowKeyboard, 200);
    }

    private void focusInputAndShowKeyboard() {
        // Focus is enabled for both key and touch mode first, because requestFocus does nothing on
        // a view that cannot take focus.
        inputBox.setFocusable(true);
        inputBox.setFocusableInTouchMode(true);
        inputBox.requestFocus();
        inputBox.requestFocusFromTouch();

        KeyboardUtil.showSoftInput(this, inputBox);
    }
}
