/*
 * Shows the friend-search screen on the activity_search_friend layout. It wires a
 * MvboxHeadViewAction and a SearchPresenter into a ChatInputController, with a HistoryPresenter as
 * its listener, then starts the controller, and refreshes the search presenter on every resume.
 * start104 is the entry point used by SearchFriendInputActivity: it packs the account id, keyword,
 * search type and a boolean flag into extras under SearchExtras keys before launching.
 */
package com.vv51.mvbox.society.searchfriend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.viewbase.MvboxHeadViewAction;

import ui.ChatInputController;

import extras.SearchExtras;
import friendsearch.HistoryPresenter;
import friendsearch.SearchPresenter;

/**
 * 搜索好友
 */
@StatusBarStyle(type = StatusBarType.PIC,isDark = true,paddingOffsetId = "search_view")
public class   SearchFriendActivity extends BaseFragmentActivity {
    private MvboxHeadViewAction headView = null;
    private SearchPresenter searchPresenter;
    private HistoryPresenter historyPresenter;
    private ChatInputController statusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is finished at once, so the presenters are only ever built for a
        // fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search_friend);

        DrawableUtils.applyBackground(this, findViewById(R.id.iv_fangdajing_new),R.drawable.fangdajing_new);

        DrawableUtils.applyBackground(this, findViewById(R.id.iv_createAlbum),R.drawable.bt_finish_button);

        findViewById(R.id.search_view).setBackgroundColor(ResourceUtil.getColor(R.color.white_ff));

        initPresenters();
    }

    /**
     * Both presenters and the listener are registered before start() is called, so the controller
     * starts with all of them in place.
     */
    private void initPresenters() {
        headView = new MvboxHeadViewAction(this);
        searchPresenter = new SearchPresenter(this);
        historyPresenter = new HistoryPresenter(this);

        statusBarHelper = new ChatInputController();
        statusBarHelper.addPresenter(headView);
        statusBarHelper.addPresenter(searchPresenter);
        statusBarHelper.setListener(historyPresenter);
        statusBarHelper.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume, not only in onCreate, re-runs the search whenever the screen
        // comes back to the front.
        searchPresenter.refresh();
    }

    @Override
    public String pageName() {
        return "searchfriend";
    }

    /**
     * The flag argument is stored under SearchExtras.Keys.FLAG; the caller in
     * SearchFriendInputActivity passes searchType 3 and isBack false.
     */
    public static void start104(Activity context, String accountId, String keyword, int searchType, boolean isBack) {
        Bundle bundle = new Bundle();
        bundle.putString(SearchExtras.Keys.ACCOUNT_ID, accountId);
        bundle.putString(SearchExtras.Keys.KEYWORD, keyword);
        bundle.putInt(SearchExtras.Keys.TYPE, searchType);
        bundle.putBoolean(SearchExtras.Keys.FLAG, isBack);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }
}
