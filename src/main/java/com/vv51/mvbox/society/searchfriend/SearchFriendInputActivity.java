/*
 * Lets the user type a friend-search keyword, shows saved search history, and opens
 * SearchFriendActivity with the keyword. A TextWatcher flips the single control button between a
 * cancel mode, when the edit box is empty, and a search mode, when it holds text; the shared
 * isCancelMode flag records which one is active. Pressing the button in search mode, or Enter,
 * calls insertAndSearch, which stores the keyword as a history entry, rereads the history and, on
 * the main thread, opens the result screen if the network is available. onResume fetches the
 * database reader and writer and reloads the history list, so those fields are only set once the
 * screen has resumed.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.HistoryAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.ReheightListView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import logging.Logger;

import tracking.EventTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import functions.ResultFunc;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true,paddingOffsetId = "v_search_friend_edit")
public class SearchFriendInputActivity extends BaseFragmentActivity {

    private Logger log = Logger.create(getClass());
    // 数据类
    private String accountId;

    /**
     * Both are fetched in onResume, not onCreate, so insertAndSearch relies on a resume having run
     * first.
     */
    private DBReader dbReader;
    private DBWriter dbWriter;

    // view类
    private EditText searchEdit;
    private Button cancelButton = null;
    private ReheightListView historyList = null;
    private List<SearchHistoryInfo> historyItems = null;
    private HistoryAdapter historyAdapter = null;
    private RelativeLayout inputLayout;
    private RelativeLayout historyLayout = null;

    private Button searchButton;
    /**
     * True while the edit box is empty, or just after a search; decides whether the button
     * finishes the screen or runs a search.
     */
    private boolean isCancelMode = true;
    private ImageView clearIcon = null;

    private Status status;

    public interface SearchListener {
        void onSearchAction();
    }

    /**
     * Hides the soft keyboard in the base class's beforeFinish hook, so the keyboard does not
     * linger once the screen closes.
     */
    @Override
    protected void beforeFinish() {
        hideInputMethod();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the restored-state check, so it also runs for a recreated instance that
        // finishes at once.
        EventTracker.getInstance().init();
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_input);
        // Asks the window to show the soft keyboard whenever this screen gets focus, backed up by
        // showKeyboard at the end of initView.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.status = getServiceProvider(Status.class);

        initParams();
        initView();
        setup();
    }

    private void initParams() {
        LoginManager loginService = getServiceProvider(LoginManager.class);
        // The screen still opens without a logged-in user; only the warning is logged and
        // accountId is left unset.
        if (!loginService.hasAnyUserLogin() || loginService.queryUserInfo() == null) {
            log.warn("user have not login  but into search SearchFriendInputActivity page");
        } else {
            accountId = loginService.getStringLoginAccountID();
        }
    }

    /**
     * 加载view
     */
    private void initView() {
        setActivityTitle(R.string.search_friend);
        // 后退键
        setBackButtonEnable(true);
        //修改搜索条背景
        findViewById(R.id.v_search_friend_edit).setBackgroundColor(ResourceUtil.getColor(R.color.white_ff));

        inputLayout = (RelativeLayout) findViewById(R.id.rl_send_info_input);
        DrawableUtils.applyBackground(this, inputLayout, R.drawable.single_input);
        cancelButton = (Button) findViewById(R.id.btn_search_control);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.cancel);
        searchEdit = (EditText) findViewById(R.id.et_search_text);

        // Looked up by the same id as cancelButton, so searchButton and cancelButton refer to one
        // view.
        searchButton = (Button) findViewById(R.id.btn_search_control);
        clearIcon = (ImageView) findViewById(R.id.iv_search_clear_edit);

        DrawableUtils.applyBackground(this, findViewById(R.id.ll_search_edit_bg),R.drawable.search_background);

        DrawableUtils.applyBackground(this, findViewById(R.id.iv_createAlbum),R.drawable.bt_finish_button);

        historyList = (ReheightListView) findViewById(R.id.ptrf_search_friend_list);
        historyLayout = (RelativeLayout) findViewById(R.id.rl_search_history);

        DrawableUtils.applyBackground(this, findViewById(R.id.iv_fangdajing_new),R.drawable.fangdajing_new);

        DrawableUtils.applyBackground(this, findViewById(R.id.iv_createAlbum),R.drawable.bt_finish_button);

        KeyboardUtil.showKeyboard(this, searchEdit);
    }

    /**
     * 初始化控件
     */
    private void setup() {
        // In search mode the button hides the keyboard, searches and returns to cancel mode; in
        // cancel mode it empties the edit box and closes the screen.
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_search_control) {
                    if (!isCancelMode) {
                        // 设置按钮显示
                        cancelButton.setText(R.string.cancel);
                        KeyboardUtil.hideKeyboard(SearchFriendInputActivity.this, searchEdit);
                        insertAndSearch();
                        // Set after the search while the text remains, so a second press without
                        // editing finishes the screen; for example, typing "abc" and pressing
                        // twice first searches, then closes.
                        isCancelMode = true;
                    } else {// 设置按钮模式
                        // Emptying the text first fires afterTextChanged, which resets the label
                        // and hides the clear icon before finish runs.
                        searchEdit.setText("");
                        finish();
                    }
                }
            }
        });

        // Same toggle as above, set on the same view because both fields share btn_search_control.
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_search_control) {
                    if (!isCancelMode) {
                        // 设置按钮显示
                        cancelButton.setText(R.string.cancel);
                        KeyboardUtil.hideKeyboard(SearchFriendInputActivity.this, searchEdit);
                        insertAndSearch();
                        isCancelMode = true;
                    } else {// 设置按钮模式
                        searchEdit.setText("");
                        finish();
                    }
                }
            }
        });

        // Clearing the text triggers afterTextChanged, which hides this icon and puts the button
        // back into cancel mode.
        clearIcon.setClickable(true);
        clearIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_search_clear_edit) {
                    searchEdit.setText("");
                    searchEdit.setFocusable(true);
                    searchEdit.requestFocus();
                }
            }
        });

        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        searchEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP means one Enter press searches once rather than on both key
                // down and key up.
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                    insertAndSearch();
                }
                // Returning false lets the EditText also handle the key itself.
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" turns the label to search and shows the clear icon;
                // deleting it back to "" restores cancel mode and hides the icon.
                if (s.length() == 0) {// 设置按钮显示为取消
                    cancelButton.setText(R.string.cancel);
                    isCancelMode = true;
                    clearIcon.setVisibility(View.INVISIBLE);
                } else {// 设置按钮显示为搜索
                    cancelButton.setText(R.string.search);
                    isCancelMode = false;
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 保存到搜索历史并搜索
     */
    protected void insertAndSearch() {
        // The keyword is used exactly as typed, with no trimming before the emptiness check.
        final String keyword = searchEdit.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil2.show(SearchFriendInputActivity.this, getString(R.string.input_correct_params), Toast.LENGTH_SHORT);
        } else {
            SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
            // History type 1 matches the type later read back with
            // getAllSearchHistoryInfoByType(1) here and in onResume; the three values must stay
            // equal.
            searchHistoryInfo.setType(1);
            searchHistoryInfo.setKeyword(keyword);
            searchHistoryInfo.setTime(System.currentTimeMillis());
            // The flatMap ignores the Boolean from the insert, so the history is reread whatever
            // the insert reported.
            dbWriter.insertSearchHistoryInfoExt(searchHistoryInfo)
                    .flatMap(new ResultFunc<Boolean, Observable<List<SearchHistoryInfo>>>() {
                        @Override
                        public Observable<List<SearchHistoryInfo>> call(Boolean result) {
                            return dbReader.getAllSearchHistoryInfoByType(1);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<List<SearchHistoryInfo>>() {
                        @Override
                        public void call(List<SearchHistoryInfo> historyItems) {
                            // The field now holds the reread list, including the keyword just
                            // stored.
                            SearchFriendInputActivity.this.historyItems = historyItems;
                            // Without a network the user gets a timeout toast and stays on this
                            // screen; the history entry has already been saved by then.
                            if (!getServiceProvider(Status.class).isNetAvailable()){
                                ToastUtil2.show(SearchFriendInputActivity.this,ResourceUtil.getString(R.string.http_network_timeout),Toast.LENGTH_SHORT);
                            }else {
                                SearchFriendActivity.start104(SearchFriendInputActivity.this,accountId,keyword,3,false);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume, before any input can reach insertAndSearch, which uses both.
        dbReader = getServiceProvider(DBReader.class);
        dbWriter = getServiceProvider(DBWriter.class);
        dbReader.getAllSearchHistoryInfoByType(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<SearchHistoryInfo>>() {
                    @Override
                    public void call(List<SearchHistoryInfo> historyItems) {
                        SearchFriendInputActivity.this.historyItems = historyItems;
                        // A blank entry is appended after the stored items and reaches the adapter
                        // as its last item.
                        SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
                        SearchFriendInputActivity.this.historyItems.add(searchHistoryInfo);
                        historyAdapter = new HistoryAdapter(SearchFriendInputActivity.this, SearchFriendInputActivity.this.historyItems,accountId, () -> hideHistory());
                        historyList.setAdapter(historyAdapter);
                        // Because of the blank entry, a size below 2 means nothing is stored; with
                        // one saved keyword the size is 2 and the history is shown.
                        if (SearchFriendInputActivity.this.historyItems.size() < 2) {
                            historyList.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.GONE);
                        } else {
                            historyList.setVisibility(View.VISIBLE);
                            historyLayout.setVisibility(View.VISIBLE);
                        }
                        historyAdapter.notifyDataSetChanged();
                    }

                    // Hides only the history container, then brings the keyboard back to the edit
                    // box; the adapter triggers it through the lambda passed in above.
                    private void hideHistory() {
                        historyLayout.setVisibility(View.GONE);
                        KeyboardUtil.showKeyboard(SearchFriendInputActivity.this, searchEdit);
                    }
                });
    }

    @Override
    public String pageName() {
        return "searchfriend";
    }

}
