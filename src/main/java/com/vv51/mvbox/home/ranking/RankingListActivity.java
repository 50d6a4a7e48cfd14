/*
 * Shows a three-tab ranking screen (works, singer, wealth), each tab backed by its own fragment in
 * its own FrameLayout container. The tabIndex field is the shared state: a tab click sets it and
 * reports an event, then updateTabStyles and switchTabContent both read it. switchTabContent adds
 * the tab's fragment the first time it is shown, reusing any fragment already in that container,
 * and makes only the selected container visible. onCreate must run initView before setup and
 * before any tab switch, because those methods dereference the view fields. The isFromWeekWealth
 * intent extra makes the screen open on the wealth tab.
 */
package com.vv51.mvbox.home.ranking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ToastUtil2;

import navigation.NavigationHelper;
import navigation.PlayControlCallback;

import statistics.EventTracker;

import singerrank.SingerRankFragment;

import wealthrank.WealthRankFragment;

import worksrank.WorksRankFragment;

public class RankingListActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private ImageView helpButton;
    private TextView worksTab;
    private TextView singerTab;
    private TextView wealthTab;
    private FrameLayout worksContainer;
    private FrameLayout singerContainer;
    private FrameLayout wealthContainer;

    private WorksRankFragment worksFragment;
    private SingerRankFragment singerFragment;
    private WealthRankFragment wealthFragment;

    /**
     * Selected tab: 0 works, 1 singer, 2 wealth; any other value matches no case in either switch,
     * so nothing changes.
     */
    private int tabIndex = 0;
    /**
     * Read from the intent in onCreate to choose the starting tab.
     */
    private boolean fromWeekWealth = false;

    /**
     * One listener serves all five buttons; after any click, including back and help,
     * updateTabStyles and switchTabContent re-apply whatever tabIndex now holds.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.tv_works_rank) {
                tabIndex = 0;
                // Each tab click reports an event carrying the tab's literal label before the
                // styles and content are updated.
                EventTracker.create()
                    .setTabName("作品")
                    .report();
            } else if (id == R.id.tv_singer_rank) {
                tabIndex = 1;
                EventTracker.create()
                    .setTabName("歌手")
                    .report();
            } else if (id == R.id.tv_wealth_rank) {
                tabIndex = 2;
                EventTracker.create()
                    .setTabName("财富")
                    .report();
            } else if (id == R.id.iv_ranking_help) {
                showRankHelp();
            }
            updateTabStyles();
            switchTabContent();
        }
    };

    /**
     * Unlike the works and singer versions, this method sets tabIndex itself, so calling it from
     * onCreate also selects the wealth tab before switchTabContent runs.
     */
    private void showWealthRankFragment() {
        tabIndex = 2;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The lookup by container id returns the fragment already placed there, so repeated
        // switches to this tab reuse one instance instead of adding another.
        wealthFragment = (WealthRankFragment) getSupportFragmentManager().findFragmentById(R.id.fl_wealth_rank);
        if (wealthFragment == null) {
            wealthFragment = new WealthRankFragment();
            ft.add(R.id.fl_wealth_rank, wealthFragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            ft.commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before its container is made
            // visible.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void showWorksRankFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        worksFragment = (WorksRankFragment) getSupportFragmentManager().findFragmentById(R.id.fl_works_rank);
        if (worksFragment == null) {
            worksFragment = new WorksRankFragment();
            ft.add(R.id.fl_works_rank, worksFragment);
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * When Status reports no network, a toast is shown and no navigation happens; otherwise the
     * help page opens with its title and Const.hotDescUrl.
     */
    private void showRankHelp() {
        if (!getServiceProvider(Status.class).isNetAvailable()) {
            ToastUtil2.show(this, getString(R.string.ui_show_send_msg_network_not_ok), 0);
            return;
        }
        PlayControlCallback.path(new NavigationHelper(this, getString(R.string.rank_help_page_title),
            Const.hotDescUrl, -1, true));
    }

    /**
     * Example: tabIndex 1 ensures the singer fragment exists, shows fl_singer_rank and hides the
     * other two containers.
     */
    private void switchTabContent() {
        switch (tabIndex) {
            case 0:
                showWorksRankFragment();
                worksContainer.setVisibility(View.VISIBLE);
                singerContainer.setVisibility(View.GONE);
                wealthContainer.setVisibility(View.GONE);
                break;
            case 1:
                showSingerRankFragment();
                singerContainer.setVisibility(View.VISIBLE);
                worksContainer.setVisibility(View.GONE);
                wealthContainer.setVisibility(View.GONE);
                break;
            case 2:
                showWealthRankFragment();
                wealthContainer.setVisibility(View.VISIBLE);
                worksContainer.setVisibility(View.GONE);
                singerContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Must run after setContentView, since findViewById searches the current layout.
     */
    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        helpButton = (ImageView) findViewById(R.id.iv_ranking_help);
        worksTab = (TextView) findViewById(R.id.tv_works_rank);
        singerTab = (TextView) findViewById(R.id.tv_singer_rank);
        wealthTab = (TextView) findViewById(R.id.tv_wealth_rank);
        worksContainer = (FrameLayout) findViewById(R.id.fl_works_rank);
        singerContainer = (FrameLayout) findViewById(R.id.fl_singer_rank);
        wealthContainer = (FrameLayout) findViewById(R.id.fl_wealth_rank);
    }

    private void setup() {
        backButton.setOnClickListener(clickListener);
        helpButton.setOnClickListener(clickListener);
        worksTab.setOnClickListener(clickListener);
        singerTab.setOnClickListener(clickListener);
        wealthTab.setOnClickListener(clickListener);
    }

    /**
     * The selected tab gets fake-bold text and the ffe65048 color, while the other two get plain
     * text and the gray theme color; each call then reports tabIndex, so both onCreate and every
     * click report it.
     */
    private void updateTabStyles() {
        switch (tabIndex) {
            case 0:
                worksTab.getPaint().setFakeBoldText(true);
                singerTab.getPaint().setFakeBoldText(false);
                wealthTab.getPaint().setFakeBoldText(false);
                worksTab.setTextColor(getResources().getColor(R.color.ffe65048));
                singerTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                wealthTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                break;
            case 1:
                worksTab.getPaint().setFakeBoldText(false);
                singerTab.getPaint().setFakeBoldText(true);
                wealthTab.getPaint().setFakeBoldText(false);
                singerTab.setTextColor(getResources().getColor(R.color.ffe65048));
                worksTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                wealthTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                break;
            case 2:
                worksTab.getPaint().setFakeBoldText(false);
                singerTab.getPaint().setFakeBoldText(false);
                wealthTab.getPaint().setFakeBoldText(true);
                wealthTab.setTextColor(getResources().getColor(R.color.ffe65048));
                worksTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                singerTab.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
                break;
        }
        StatReporter4.reportRankTab(tabIndex);
    }

    public static void start22(Activity from) {
        from.startActivity(new Intent(from, RankingListActivity.class));
    }

    public static void startFromWeekWealth(Activity from, boolean fromWeekWealth) {
        Intent intent = new Intent(from, RankingListActivity.class);
        // onCreate reads this extra to decide whether to open on the wealth tab.
        intent.putExtra("isFromWeekWealth", true);
        from.startActivity(intent);
    }

    private void showSingerRankFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        singerFragment = (SingerRankFragment) getSupportFragmentManager().findFragmentById(R.id.fl_singer_rank);
        if (singerFragment == null) {
            singerFragment = new SingerRankFragment();
            ft.add(R.id.fl_singer_rank, singerFragment);
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of being rebuilt
        if(savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_rankinglsit);

        initView();
        setup();

        // The default false applies when the extra is absent, so start22 opens on the works tab
        // because tabIndex starts at 0.
        fromWeekWealth = getIntent().getBooleanExtra("isFromWeekWealth", false);
        if (fromWeekWealth) {
            // This sets tabIndex to 2, so switchTabContent calls showWealthRankFragment again; the
            // lookup then finds the fragment just added and only the wealth container is shown.
            showWealthRankFragment();
            switchTabContent();
        } else {
            // tabIndex is still 0 here, so the call inside switchTabContent finds this fragment
            // rather than adding a second one.
            showWorksRankFragment();
            switchTabContent();
        }
        // Styles are applied last so that they match the tab that was actually selected above.
        updateTabStyles();
    }

    @Override
    protected void onDestroy() {
        // The fragment references are cleared before super.onDestroy runs.
        worksFragment = null;
        singerFragment = null;
        wealthFragment = null;
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "homerank";
    }
}
