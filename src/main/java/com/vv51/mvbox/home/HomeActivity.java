/*
 * Hosts the home screen: a ViewPager of six or seven fragment tabs driven by a SlidingTabLayout, a
 * rotating hot-search hint that opens a GlobalSearchFragment dialog, a login bar and a badge dot
 * on the attention tab. onCreate builds the pages, tabs, local broadcast receiver and hot-search
 * listener in a fixed order, and onDestroy releases them. Swipes, tab clicks and broadcasts all
 * change pages through the ViewPager, whose listener calls selectPage to update currentPage, the
 * login bar and every fragment. currentPage is the shared index into pageItems that the receiver,
 * the refresh helpers and tab clicks all read.
 */
package com.vv51.mvbox.home;

import android.app.VvTabChildActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import loginbar.HandlerCallback;
import loginbar.HomeLoginBar;

import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.PageNameTracker;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.HotSearchAdapter;
import com.vv51.mvbox.customview.SVideoDynamicExoPlayerView;
import com.vv51.mvbox.customview.showview.SlidingTabHelper;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.musicbox.newsearch.GlobalSearchFragment;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchManager;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchModel;
import com.vv51.mvbox.selfview.verticalrotation.VerticalRotationView;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.pages.home.HomeSVideoFragment;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SimplePageChangeListener;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import kroom.AlbumCompileContract;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import songroom.EventListener;

import logging.Logger;

import badge.AppSession;

import attention.BeautyShapeItem;

import homepage.HomeDataTable;
import homepage.PicsTable;

import startup.AlbumCompileView;
import startup.StartupTask;

import servicetask.ServiceTaskManager;

import chatroom.ContactTable;

import livepage.AlbumCompilePresenter;

import config.ConfigPresenter;

import statistics.EventTracker;

import pages.HomeDifference;

/**
 * The view ids are plain strings rather than R references, so renaming them in the layout is not
 * caught at compile time.
 */
@StatusBarStyle(changHeightViewId = "ly_home_bg", isDark = true, needOffsetId = "ly_home_search", type = StatusBarType.PIC)
public class HomeActivity extends VvTabChildActivity {
    private Logger logger = Logger.create(getClass());
    /**
     * Built in initPages from pageItems; its page titles are what findAttentionTabIndex and the
     * page listener compare against.
     */
    private AnonymousRelationshipTable pagerAdapter;
    private ViewPager viewPager;
    /**
     * List order defines tab positions, and those positions are compared directly with PageType2
     * values; filled once in initPages.
     */
    private List<PageItem> pageItems = new ArrayList<>();
    /**
     * Index of the selected tab, written by selectPage and by setCurrentPageSilently in onResume;
     * it is 0 until the first selection.
     */
    private int currentPage;
    private SlidingTabLayout tabLayout;
    private int tabTextColorNormal;
    /**
     * Text size for unselected tabs; the selected tab uses tabTextSizeSelected, and both are
     * passed to setTabViewTextSize.
     */
    private float tabTextSizeNormal = 17;
    private int tabTextColorSelected;
    private float tabTextSizeSelected = 20;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver refreshReceiver;
    /**
     * Stays true until the first onResume, so the selection made during onCreate is not tracked as
     * a page view in selectPage.
     */
    private boolean isFirstResume = true;
    private LoginManager loginManager;
    private HomeLoginBar loginPresenter;
    private HomeDifference homeDifference;
    private CareGroupTable homeRootView;
    /**
     * Null until onCreate assigns it; initAttentPoint depends on it being set.
     */
    private AppSession badgeManager = null;
    private EventCenter eventCenter;
    private boolean hasLogin = false;
    private View searchBg;
    private VerticalRotationView hotSearchRotation;
    private HotSearchAdapter hotSearchAdapter;
    /**
     * Created on the main looper in onCreate and destroyed in onDestroy; it runs the delayed
     * scroll restart and is handed to homeRootView on each resume.
     */
    private SHandler handler;
    private TextView attentPointView;
    /**
     * A new random value per instance tags every lifecycle trace, so the onCreate and onDestroy
     * lines of one instance can be paired.
     */
    private String instanceUid = "";

    /**
     * Shared by the search background and the rotating hint view; a click on either id opens the
     * search dialog, and any other view is ignored.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logger.log("onClick " + v);
            int id = v.getId();
            if (id == R.id.ll_search_edit_bg || id == R.id.verrota_discover_live) {
                showSearchDialog();
            }
        }
    };

    /**
     * Registered in onCreate and removed in onDestroy. On a data change it pushes the new list
     * into the adapter, and only when the home tab is in front and the current fragment is resumed
     * it re-evaluates flipping after 1000 ms.
     */
    private HotSearchManager.HotSearchListener hotSearchListener = new HotSearchManager.HotSearchListener() {
        @Override
        public void onDataChange() {
            logger.log("onDataChange");
            // The listener is registered before initHotSearch creates the adapter, so a change
            // that arrives in between is dropped here.
            if (hotSearchAdapter != null) {
                hotSearchAdapter.setData(HotSearchManager.getInstance().getHotSearchList());
                if (isHomeActivityTop() && isCurrentPageResumed()) {
                    handler.postDelayed(() -> scheduleSearchScroll(), 1000);
                }
            }
        }

        private void scheduleSearchScroll() {
            updateSearchScroll();
        }
    };

    /**
     * Returns false when currentPage is past the end of pageItems or its item has no fragment.
     */
    private boolean isCurrentPageResumed() {
        if (pageItems != null
                && currentPage < pageItems.size()
                && pageItems.get(currentPage).getFragment() != null) {
            return pageItems.get(currentPage).getFragment().isResumed();
        }
        return false;
    }

    private void hideAttentPoint() {
        if (attentPointView != null) {
            attentPointView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a page index to a tracking name by comparing it with the mutable PageType2 getters, so
     * the mapping follows any setter calls. With the defaults, 0 gives "attentionhome", 2 gives
     * "recommenthome", and 6 matches none and gives "".
     */
    private String pageTypeToName(int pageType) {
        if (pageType == PageType2.getAttentionType()) {
            return "attentionhome";
        } else if (pageType == PageType2.getRecommendType()) {
            return "recommenthome";
        } else if (pageType == PageType2.getSvideoType()) {
            return "svhome";
        } else if (pageType == PageType2.getRoomSquareType()) {
            return "roomsquare";
        } else if (pageType == PageType2.getLiveSquareType()) {
            return "livesquare";
        } else if (pageType == PageType2.getChatType()) {
            return "chathome";
        } else {
            return "";
        }
    }

    /**
     * Pairs a tab title with its fragment; the title is also the key that the attention-tab and
     * article-tab lookups match on.
     */
    public class PageItem {
        private PicsTable fragment;
        private String title;

        public PicsTable getFragment() {
            return fragment;
        }

        public void setFragment(PicsTable fragment) {
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The flag is forwarded unchanged to the fragment's refresh.
     */
    private void refreshCurrentPage(boolean refreshWithHeader) {
        if (pageItems != null && pageItems.get(currentPage) != null && pageItems.get(currentPage).getFragment() != null) {
            pageItems.get(currentPage).getFragment().refresh(refreshWithHeader);
        }
    }

    /**
     * Process-wide static tab indices with defaults 0 to 5, writable through setters;
     * currentPageType records the last page passed to selectPage.
     */
    public static class PageType2 {

        /**
         * Defaults to 0 as an unset int field; initPages omits the attention page when this is -2.
         */
        private static int attentionType;

        private static int svideoType = 1;

        private static int recommendType = 2;

        private static int chatType = 3;

        private static int roomSquareType = 4;

        private static int liveSquareType = 5;

        /**
         * ViewPager retains this many pages on each side of the current one, so 7 keeps all of at
         * most seven pages alive.
         */
        private static int offscreenPageLimit = 7;

        public static int currentPageType = -1;

        /**
         * Maps the room-square type to 3 and the live-square type to 1 and returns anything else
         * unchanged; with defaults, 4 becomes 3 and 5 becomes 1.
         */
        public static int normalizeType(int pageType) {
            if (pageType == roomSquareType) {
                return 3;
            } else if (pageType == liveSquareType) {
                return 1;
            }
            return pageType;
        }

        public static int getAttentionType() {
            return attentionType;
        }

        public static void setAttentionType(int attentionType) {
            PageType2.attentionType = attentionType;
        }

        public static int getSvideoType() {
            return svideoType;
        }

        public static void setSvideoType(int svideoType) {
            PageType2.svideoType = svideoType;
        }

        public static int getRecommendType() {
            return recommendType;
        }

        public static void setRecommendType(int recommendType) {
            PageType2.recommendType = recommendType;
        }


        public static int getChatType() {
            return chatType;
        }

        public static void setChatType(int chatType) {
            PageType2.chatType = chatType;
        }

        public static int getRoomSquareType() {
            return roomSquareType;
        }

        public static void setRoomSquareType(int roomSquareType) {
            PageType2.roomSquareType = roomSquareType;
        }

        public static int getLiveSquareType() {
            return liveSquareType;
        }

        public static void setLiveSquareType(int liveSquareType) {
            PageType2.liveSquareType = liveSquareType;
        }

        public static int getOffscreenPageLimit() {
            return offscreenPageLimit;
        }

        public static void setOffscreenPageLimit(int offscreenPageLimit) {
            PageType2.offscreenPageLimit = offscreenPageLimit;
        }
    }

    /**
     * Flips only when there are at least two hints; with zero or one it stops, so a single hint
     * stays still. Called from onResume and after hot-search data changes.
     */
    private void updateSearchScroll() {
        if (hotSearchRotation != null) {
            logger.log("checkSearchScroll size:" + hotSearchAdapter.getCount());
            if (hotSearchAdapter.getCount() > 1) {
                hotSearchRotation.startFlipping();
            } else {
                hotSearchRotation.stopFlipping();
            }
        }
    }

    private void registerHotSearchListener() {
        HotSearchManager.getInstance().addListener(hotSearchListener);
    }

    /**
     * dismissAllowingStateLoss is used so closing the dialog from the broadcast receiver does not
     * throw if the activity state has already been saved.
     */
    private void dismissSearchDialog() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(GlobalSearchFragment.TAG);
        if (dialog != null && dialog instanceof GlobalSearchFragment) {
            ((GlobalSearchFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * A null LoginManager counts as logged out. Logged out tells the login bar and marks
     * MyMissionStatusTool; logged in notifies the root view and refreshes MainActivity's
     * ConfigPresenter when one exists.
     */
    private void refreshLoginState() {
        if (loginManager == null || (loginManager != null && !loginManager.hasAnyUserLogin())) {
            if (loginPresenter != null) {
                loginPresenter.onLoggedOut();
            }
            MyMissionStatusTool.getInstance().markDExist();
        } else {
            homeRootView.onLoggedIn();
            ConfigPresenter player = getMainPlayer();
            if (player != null) {
                player.refresh();
            }
        }
    }

    /**
     * Listens for three local actions. REFREST_HOME_PAGE closes search, refreshes only attention,
     * or fully refreshes the current page; SWITCH_HOME_PAGE and SWITCH_HOME_CHAT_ROOM_FEED treat
     * the pageType extra as a tab position, defaulting to currentPage.
     */
    private void registerRefreshReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.vv51.mvbox.intent.action.REFREST_HOME_PAGE".equals(intent.getAction())) {
                    boolean needCloseSearch = intent.getBooleanExtra("needCloseSearch", false);
                    // The three branches are exclusive: closing search skips any refresh, and an
                    // attention-only refresh applies only when the current fragment is a
                    // BeautyShapeItem.
                    if (needCloseSearch) {
                        dismissSearchDialog();
                        return;
                    } else if (intent.getBooleanExtra("need_refresh_home_attention", false) && pageItems != null && pageItems.get(currentPage) != null && (pageItems.get(currentPage).getFragment() instanceof BeautyShapeItem)) {
                        pageItems.get(currentPage).getFragment().refreshAttention();
                        return;
                    } else if (pageItems != null) {
                        pageItems.get(currentPage).getFragment().refresh(true);
                    }
                } else if ("com.vv51.mvbox.intent.action.SWITCH_HOME_PAGE".equals(intent.getAction())) {
                    int pageType = intent.getIntExtra("pageType", currentPage);
                    boolean needRefresh = intent.getBooleanExtra("refresh", false);
                    // Switching goes through the ViewPager without animation, so when the position
                    // changes, selectPage runs via pageChangeListener.
                    setPageIndex(pageType, false);

                    boolean isSvideoPublish = intent.getBooleanExtra("is_svideo_publish", false);
                    // The publish callback fires only when the target position equals the
                    // attention type, because that page is cast to BeautyShapeItem.
                    if (pageType == PageType2.getAttentionType() && isSvideoPublish) {
                        ((BeautyShapeItem) pageItems.get(pageType).getFragment()).onSvideoPublished();
                    }
                    if (needRefresh && pageItems != null) {
                        pageItems.get(pageType).getFragment().refresh(true);
                    }
                } else if ("com.vv51.mvbox.intent.action.SWITCH_HOME_CHAT_ROOM_FEED".equals(intent.getAction())) {
                    int pageType = intent.getIntExtra("pageType", currentPage);
                    logger.log("switch to home chat room, pageType : "  + pageType);
                    setPageIndex(pageType, false);
                    pageItems.get(pageType).getFragment().switchToChatRoomFeed();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vv51.mvbox.intent.action.REFREST_HOME_PAGE");
        filter.addAction("com.vv51.mvbox.intent.action.SWITCH_HOME_PAGE");
        filter.addAction("com.vv51.mvbox.intent.action.SWITCH_HOME_CHAT_ROOM_FEED");
        // Unregistered in onDestroy through the same broadcastManager.
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    /**
     * Finds the tab whose title equals the attention string and falls back to 0 when none matches,
     * so without an attention page the badge binds to the first tab.
     */
    private int findAttentionTabIndex() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (TextUtils.equals(pagerAdapter.getPageTitle(i), ResourceUtil.getString(R.string.discover_page_item_attent))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns null when no MainActivity instance exists; callers check for that.
     */
    private ConfigPresenter getMainPlayer() {
        if (MainActivity.getInstance() != null) {
            return MainActivity.getInstance().getConfigPresenter();
        }
        return null;
    }

    /**
     * Any open search dialog is dismissed and the pending transactions are executed first, so the
     * new show under the same tag does not coexist with the old one. The dialog is seeded with the
     * hint currently displayed by the rotation.
     */
    private void showSearchDialog() {
        BaseDialogFragment dialog = (GlobalSearchFragment) (getSupportFragmentManager().findFragmentByTag(GlobalSearchFragment.TAG));
        if (dialog != null) {
            dialog.dismiss();
            getSupportFragmentManager().executePendingTransactions();
        }
        HotSearchModel searchModel = hotSearchAdapter.getModel(hotSearchRotation.getDisplayedChild());
        logger.log("showSearch searchModel=" + searchModel);
        GlobalSearchFragment.newInstance(0, 1, searchModel).show(getSupportFragmentManager(), GlobalSearchFragment.TAG);
    }

    private void stopHotSearchFlipping() {
        if (hotSearchRotation != null) {
            hotSearchRotation.stopFlipping();
        }
    }

    /**
     * Runs from onAttachedToWindow so the tab views already exist; the same value 128 is used both
     * as the view tag and as the badge key.
     */
    private void initAttentPoint() {
        View atteView = tabLayout.getTabViewByPosition(findAttentionTabIndex());
        attentPointView = atteView.findViewById(R.id.iv_attent_point);
        attentPointView.setTag(R.id.tag_push, 128);
        badgeManager.bindBadgeView(128, attentPointView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initAttentPoint();
    }

    private void initRootView() {
        RelativeLayout homeRoot = (RelativeLayout) findViewById(R.id.rl_home_root);
        homeRootView = new CareGroupTable(homeRoot);
    }

    private void initLoginView() {
        ConstraintLayout loginView = findViewById(R.id.cl_home_login);
        loginPresenter = new HomeLoginBar(new HandlerCallback(loginView));
        loginPresenter.init();
    }

    /**
     * Leaving position 0 for another position fires eSwitchMainTab; the login bar follows whether
     * the new position is 0, and every fragment is told the new index. Example: moving from 0 to 2
     * fires the event and, after the first resume, tracks "recommenthome" with the defaults.
     */
    private void selectPage(int pageType) {
        PageType2.currentPageType = pageType;
        if (isFirstPage(currentPage) && !isFirstPage(pageType)) {
            if (eventCenter != null) {
                eventCenter.fireEvent(EventId.eSwitchMainTab, null);
            }
        }

        // This dereferences homeDifference and loginPresenter, which is why onCreate sets both
        // before initPages.
        homeDifference.updateLoginBar(loginPresenter, isFirstPage(pageType));
        int oldPage = currentPage;
        currentPage = pageType;
        for (int i = 0; i < pageItems.size(); i++) {
            pageItems.get(i).getFragment().onHomePageChanged(currentPage);
        }
        StatReporter4.reportHomePage(currentPage);
        // 选中后上报埋点
        if (!isFirstResume && oldPage != currentPage) {
            PageNameTracker.trackPage(pageTypeToName(currentPage), HomeActivity.this);
        }
    }

    /**
     * Default page comes from homeDifference, falling back to the short-video type when it is past
     * the end of the list.
     */
    private void initPages() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_discover);

        // Skipping this page shifts each later tab one position left, while the PageType2 values
        // only change through their setters.
        if (PageType2.getAttentionType() != -2) {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.discover_page_item_attent));
            pageItem.setFragment(new BeautyShapeItem());
            pageItems.add(pageItem);
        }

        {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.svideo_label));
            pageItem.setFragment(new HomeSVideoFragment());
            pageItems.add(pageItem);
        }


        {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.discover_page_item_Kroom));
            pageItem.setFragment(new AlbumCompileContract());
            pageItems.add(pageItem);
        }


        {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.chat_room));
            pageItem.setFragment(new ContactTable());
            pageItems.add(pageItem);
        }

        {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.home_hot_songroom));
            pageItem.setFragment(new EventListener());
            pageItems.add(pageItem);
        }


        {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.discover_page_item_live));
            pageItem.setFragment(new AlbumCompilePresenter());
            pageItems.add(pageItem);
        }


        {
            PageItem pageItem = new PageItem();
            pageItem.setTitle(ResourceUtil.getString(R.string.my_space_vpian));
            pageItem.setFragment(new HomeDataTable());
            pageItems.add(pageItem);
        }

        // The adapter receives the same list object, so its titles and fragments match pageItems
        // index for index.
        pagerAdapter = new AnonymousRelationshipTable(getSupportFragmentManager(), pageItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOffscreenPageLimit(PageType2.getOffscreenPageLimit());

        int selectedPage = homeDifference.getDefaultPage();
        if (selectedPage < pageItems.size()) {
            viewPager.setCurrentItem(selectedPage);
        } else {
            viewPager.setCurrentItem(PageType2.getSvideoType());
        }

        // ViewPager only reports onPageSelected when the item changes, and a new pager already
        // starts at 0, so selecting 0 must be applied by hand.
        if (viewPager.getCurrentItem() == 0) {
            selectPage(0);
        }
    }

    /**
     * Auto-start is off, so flipping is driven only by updateSearchScroll; both search views share
     * one click listener.
     */
    private void initHotSearch() {
        searchBg = findViewById(R.id.ll_search_edit_bg);
        searchBg.setOnClickListener(searchClickListener);
        List<HotSearchModel> hotSearchModels = HotSearchManager.getInstance().getHotSearchList();
        hotSearchAdapter = new HotSearchAdapter(this, hotSearchModels);
        hotSearchRotation = findViewById(R.id.verrota_discover_live);
        hotSearchRotation.setAutoStart(false);
        hotSearchRotation.setOnClickListener(searchClickListener);
        hotSearchRotation.setRotationTime(5000);
        hotSearchRotation.setAdapter(hotSearchAdapter);
        hotSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Each selection runs selectPage, notifies SVideoDynamicExoPlayerView, and reports a tab click
     * when the selected tab's title is the article title.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            logger.logFormat("onPageSelected %d", position);
            selectPage(position);
            SVideoDynamicExoPlayerView.notifyDestroyExoplayer();
            if (TextUtils.equals(ResourceUtil.getString(R.string.my_space_vpian), pagerAdapter.getPageTitle(position))) {
                EventTracker.tabClickEvent().setPage("homearticle").report();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * Listeners are set before setViewPager, and the initial color and size are applied by hand
     * because the tab listener only runs on later selections.
     */
    private void initTabLayout() {
        tabLayout = findViewById(R.id.tablayout);
        tabLayout.setDivideEquale(false);
        tabLayout.setHorizontalScrollBarEnabled(false);
        tabLayout.setCustomTabView(R.layout.item_discover_new_tab, R.id.tv_discover_cursor_atte);
        tabLayout.setDividerColors(ResourceUtil.getColor(android.R.color.transparent));
        tabLayout.setSelectedTabInBetween(true);

        tabLayout.setOnItemClickListener(new SlidingTabLayout.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onTabClicked(position);
            }

            @Override
            public boolean isItemClickJudge() {
                return SlidingTabHelper.isItemClickJudge(this);
            }

            @Override
            public boolean onItemClickJudge(int currentPosition) {
                return SlidingTabHelper.onItemClickJudge(this, currentPosition);
            }
        });

        tabLayout.setOnPageChangeListener(new SimplePageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabViewTextColor(position, tabTextColorSelected, tabTextColorNormal);
                tabLayout.setTabViewTextSize(position, tabTextSizeSelected, tabTextSizeNormal);
            }
        });

        tabLayout.setViewPager(viewPager);
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(), tabTextColorSelected, tabTextColorNormal);
        tabLayout.setTabViewTextSize(viewPager.getCurrentItem(), tabTextSizeSelected, tabTextSizeNormal);
    }

    /**
     * Page switching is left to the tab layout; this only refreshes. Re-clicking the selected tab
     * refreshes it with the header, and clicking a different tab whose fragment is a
     * BeautyShapeItem refreshes its attention data.
     */
    protected void onTabClicked(int position) {
        boolean refreshWithHeader = currentPage == position;
        if (refreshWithHeader) {
            refreshCurrentPage(true);
        } else {
            if (pageItems != null && pageItems.get(position) != null && pageItems.get(position).getFragment() instanceof BeautyShapeItem) {
                pageItems.get(position).getFragment().refreshAttention();
            }
        }
    }

    private void initStartupTasks() {
        AlbumCompileView session = new AlbumCompileView();
        session.init();
        StartupTask startupTask = new StartupTask();
        startupTask.start();
    }

    /**
     * True only when MainActivity exists and its current tab type is HOME.
     */
    private boolean isHomeActivityTop() {
        return MainActivity.getInstance() != null && MainActivity.getInstance().getCurrentTabType() == MainActivity.EActivityType.HOME;
    }

    public void setLoadingVisible(boolean visible) {
        ViewGroup rootViewGroup = (ViewGroup)findViewById(R.id.rl_discover_touch);
        showLoading(visible, rootViewGroup);
    }

    public void selectPageTab(int page) {
        setPageIndex(page, true);
    }

    /**
     * No-op before onCreate has built the pager.
     */
    public void setPageIndex(int page, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(page, smoothScroll);
        }
    }

    /**
     * If restoreMainActivity returns true, setup stops here. homeDifference must exist before
     * setContentView because it supplies the layout, and the login view must exist before
     * initPages because selectPage uses the login bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (restoreMainActivity(savedInstanceState)) {
            return;
        }
        tabTextColorNormal = getResources().getColor(R.color.gray_333333);
        tabTextColorSelected = getResources().getColor(R.color.discover_cursor_text_on_color);
        homeDifference = VVApplication.getApplicationLike().getHomeDifference();
        setContentView(homeDifference.getLayoutId());
        StatReporter4.reportTimePoint(12);
        badgeManager = AppSession.getInstance();
        handler = new SHandler(Looper.getMainLooper());
        eventCenter = getServiceProvider(EventCenter.class);

        initLoginView();
        initRootView();

        initPages();
        initTabLayout();
        registerRefreshReceiver();
        initStartupTasks();
        registerHotSearchListener();
        initHotSearch();
        instanceUid = UUID.randomUUID().toString();
        StatReporter4.trace("HomeActivity#onCreate", "uid=" + instanceUid);
    }

    /**
     * onCreate may have returned early, so most fields are null-checked; removing the hot-search
     * listener is unconditional.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatReporter4.trace("HomeActivity#onDestroy", "uid=" + instanceUid);
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(refreshReceiver);
        }
        HotSearchManager.getInstance().removeListener(hotSearchListener);
        if (handler != null) {
            handler.destroy();
        }
        if (loginPresenter != null) {
            loginPresenter.destroy();
        }
        if (homeRootView != null) {
            homeRootView.destroy();
        }
    }

    /**
     * Stops the hint rotation and hides the login bar while the screen is not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatReporter4.trace("HomeActivity#onPause", "uid=" + instanceUid);
        stopHotSearchFlipping();
        homeDifference.updateLoginBar(loginPresenter, false);
        StatReporter4.reportTimePoint(17);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The login bar is updated before isFirstResume clears, and the attention dot is hidden
     * through a post on the decor view when no user is logged in. currentPage is then reassigned
     * without notifying any fragment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatReporter4.trace("HomeActivity#onResume", "uid=" + instanceUid);
        homeDifference.updateLoginBar(loginPresenter, isFirstPage(viewPager.getCurrentItem()));
        isFirstResume = false;
        loginManager = getServiceProvider(LoginManager.class);
        StatReporter4.reportTimePoint(16);
        if (loginManager != null) {
            hasLogin = loginManager.hasAnyUserLogin();
            if (isServiceCreated() && !hasLogin) {
                getWindow().getDecorView().post(() -> hideAttentPoint());
            }
        }
        HotSearchManager.getInstance().refresh();
        updateSearchScroll();
        ServiceTaskManager.getInstance().checkTasks();
        setCurrentPageSilently(currentPage);
        refreshLoginState();

        homeDifference.onHomeResume(HomeActivity.this);
        homeRootView.bindHandler(handler);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Returns "" when there are no pages or no pager; otherwise it returns the name from the
     * fragment at the pager's current item, not at currentPage.
     */
    @Override
    public String pageName() {
        if (pageItems == null || pageItems.isEmpty() || viewPager == null) return "";
        if (pageItems.get(viewPager.getCurrentItem()).getFragment() != null) {
            return pageItems.get(viewPager.getCurrentItem()).getFragment().getPageName();
        } else {
            return "";
        }
    }

    @Override
    protected boolean canExit() {
        return true;
    }

    private void setCurrentPageSilently(int pageType) {
        this.currentPage = pageType;
    }

    @Override
    public boolean inMainActivity() {
        return true;
    }

    /**
     * Position 0 counts as first regardless of which fragment occupies it.
     */
    private boolean isFirstPage(int page) {
        return page == 0;
    }
}
