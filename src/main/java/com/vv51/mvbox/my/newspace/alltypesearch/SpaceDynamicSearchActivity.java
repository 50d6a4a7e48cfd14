/*
 * Search screen for one user's space, opened by one of two static helpers with that user's id and
 * a search type (0 for personal content, 1 for works). onCreate binds the search bar, builds the
 * hint and presenter, then adds a result fragment that shares the presenter. Typing cancels any
 * pending or running search and, for non-blank text, schedules message 1001 on the handler 100 ms
 * later, so only the last pause in typing searches. The keyboard's search action skips the delay
 * and searches at once; both paths pass through performSearch, which checks the keyword before
 * updating presenter and fragment.
 */
package com.vv51.mvbox.my.newspace.alltypesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.MyMedalBean;
import com.vv51.mvbox.repository.entities.http.OfficialNoticeRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;
import com.vv51.mvbox.selfview.KeyboardListenHelper;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import spacedynamic.SearchResultFragment;

import validator.KeywordValidator;

import java.util.List;

import com.vv51.mvbox.util.KeyboardUtil;

import logging.Logger;

import spacecontract.Presenter;
import spacecontract.SearchView;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, needOffsetId = "include_social_linkman_fans_search_bar")
public class SpaceDynamicSearchActivity extends BaseFragmentActivity implements SearchView, TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener {
    private SpaceDynamicSearchPresenter presenter;
    private SearchResultFragment searchFragment;
    private String hint;
    @VVServiceProvider
    private LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
    private Logger logger = Logger.getLogger(getClass());
    private EditText searchBar;
    private ImageView clearButton;
    /**
     * Built with the looper of the thread that creates the activity; it carries only the delayed
     * search messages.
     */
    private SHandler handler = new SHandler(Looper.myLooper(), this::handleMessage);

    private void focusSearchBar() {
        searchBar.requestFocus();
        KeyboardUtil.showKeyboard(this, searchBar);
    }

    /**
     * State -3 gives the search bar focus and -2 takes it away; any other state is ignored.
     */
    private void onKeyboardChanged(int state, int height) {
        if (state == -3)
            searchBar.requestFocus();
        else if (state == -2)
            searchBar.clearFocus();
    }

    /**
     * Message 1001 carries the keyword in its data bundle, as built by sendSearchDelayed.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                performSearch(message.getData().getString("keyword"));
                break;
        }
        return false;
    }

    private static void launchSearch(Context context, String spaceUserId, int searchType) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_search_user_id", spaceUserId);
        intent.putExtra("intent_key_search_type", searchType);
        intent.setClass(context, SpaceDynamicSearchActivity.class);
        context.startActivity(intent);
    }

    public static void openPersonalSearch(Context context, String spaceUserId) {
        launchSearch(context, spaceUserId, 0);
    }

    public static void openWorkSearch(Context context, String spaceUserId) {
        launchSearch(context, spaceUserId, 1);
    }

    /**
     * The keyword is stored on presenter and fragment before the fast-operation and alive checks,
     * so a skipped start still leaves the fragment holding the newest keyword.
     */
    private void performSearch(String keyword) {
        if (checkKeyword(keyword))
            return;
        presenter.setKeyword(keyword);
        searchFragment.setSearchKeyword(keyword);
        if (NetworkUtils.isFastOperation())
            return;
        if (!ActivityUtil.isAlive(this))
            return;
        searchFragment.startSearch();
    }

    private void sendSearchDelayed(String keyword) {
        Message message = Message.obtain();
        message.what = 1001;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        message.setData(bundle);
        // Callers remove any earlier 1001 message first, so at most one delayed search is pending.
        handler.sendMessageDelayed(message, 100L);
    }

    /**
     * Must run after setup, because the fragment is handed the presenter field at creation.
     */
    private void addSearchFragment() {
        searchFragment = new SearchResultFragment();
        searchFragment.setPresenter(presenter);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_search", true);
        searchFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, searchFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initView() {
        bindSearchBar();
        clearButton = findViewById(R.id.iv_search_clear_edit);
        clearButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * The search type defaults to 0, so a missing extra gives the personal search. The presenter
     * built here is not stored; the presenter field is filled only when setPresenter is called.
     */
    private void setup() {
        String spaceUserId = getIntent().getStringExtra("intent_key_search_user_id");
        int searchType = getIntent().getIntExtra("intent_key_search_type", 0);
        updateHint(searchType, spaceUserId);
        new SpaceDynamicSearchPresenter(this, spaceUserId, searchType);
    }

    /**
     * Returns true when the keyword must be rejected: empty shows the hint text chosen by
     * updateHint, and a keyword KeywordValidator marks invalid shows the need-keyword message.
     */
    private boolean checkKeyword(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil2.showToast(hint);
            return true;
        }
        if (KeywordValidator.isInvalid(keyword)) {
            ToastUtil2.showToastRes(R.string.personal_dynamic_search_need_keyword);
            return true;
        }
        return false;
    }

    /**
     * Whitespace-only text counts as empty here, so typing "  " clears the results and schedules
     * no search.
     */
    private boolean resetIfEmpty(String keyword) {
        if (keyword == null || StringUtils.isEmpty(keyword.trim())) {
            searchFragment.resetData();
            return true;
        }
        return false;
    }

    /**
     * Only type 1 gets the work wording; any other type uses the personal texts, whose bar hint
     * differs for the logged-in user's own space. Needs searchBar bound, which initView does
     * before setup.
     */
    private void updateHint(int searchType, String spaceUserId) {
        if (searchType == 1) {
            hint = ResourceUtil.getString(R.string.search_space_work_please_input);
            searchBar.setHint(ResourceUtil.getString(R.string.search_space_work));
        } else {
            hint = ResourceUtil.getString(R.string.personal_dynamic_search_need_keyword);
            searchBar.setHint(ResourceUtil.getString(isMyself(spaceUserId) ?
                    R.string.personal_dynamic_search_my_search_bar_hint : R.string.personal_dynamic_search_other_search_bar_hint));
        }
    }

    private void bindSearchBar() {
        searchBar = findViewById(R.id.et_personal_dynamic_search_bar);
        searchBar.addTextChangedListener(this);
        searchBar.setOnEditorActionListener(this);
        // Focus and keyboard are requested 300 ms later; onDestroy removes this posted call if it
        // has not run.
        searchBar.postDelayed(this::focusSearchBar, 300);
        new KeyboardListenHelper(this).setOnKeyboardStateChangeListener(this::onKeyboardChanged);
    }

    /**
     * An empty id counts as another user; otherwise the id is parsed as a decimal long and
     * compared with the logged-in user.
     */
    private boolean isMyself(String spaceUserId) {
        return !StringUtils.isEmpty(spaceUserId) && loginManager.queryUserInfo().isMyselfId(Long.parseLong(spaceUserId));
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = (SpaceDynamicSearchPresenter) presenter;
    }

    @Override
    public void showOrHideWiki(boolean show) {
        logger.info("showOrHideWiki");
    }

    @Override
    public void showSpaceUser(SpaceUser spaceUser) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment, which holds the list that may have started other
        // screens.
        searchFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear_edit) {
            searchBar.setText("");
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * A restored instance finishes at once instead of rebuilding its search state. The order of
     * the steps below matters: views first, then hint and presenter, then the fragment that uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_space_dynamic_search);
        initView();
        setup();
        addSearchFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed search so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (searchBar != null)
            searchBar.getHandler().removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.cancelRequests();
            presenter.onDestroy();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(v.getText().toString());
            // Hides the keyboard even when the keyword was rejected and a toast shown.
            hideInputMethod(v);
            return true;
        }
        return false;
    }

    @Override
    public void showOrHideAlbum(boolean show) {
        logger.info("showOrHideAlbum");
    }

    @Override
    public boolean isMainPage() {
        return false;
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The clear button shows only while there is text. Each change first cancels both the queued
     * message and the fragment's running search, so results never come from older text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        clearButton.setVisibility((s.length() == 0) ? View.GONE : View.VISIBLE);

        handler.removeMessages(1001);
        searchFragment.cancelSearch();
        if (resetIfEmpty(keyword)) {
            searchFragment.setSearching(false);
        } else {
            searchFragment.setSearching(true);
            sendSearchDelayed(keyword);
        }
    }

    @Override
    public BaseFragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public void showOfficialNotice(@NonNull OfficialNoticeRsp.Result result) {

    }

    @Override
    public void showRelation(RelationRsp relationRsp) {

    }

    @Override
    public void showMedals(List<MyMedalBean> medalInfo, String medalUrl) {

    }

    @Override
    public void setNewLayout(boolean layoutChangeToNewLayout) {

    }

    @Override
    public void updateFlag(int flag, boolean state) {

    }
}
