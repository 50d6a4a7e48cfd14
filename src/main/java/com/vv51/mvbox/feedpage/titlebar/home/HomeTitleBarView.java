/*
 * Runs the home feed's top bar: a sliding tab strip over a view pager, a search icon, a login bar,
 * a task banner, three drop-down popups (recommend channels, attention groups, find) and a live
 * tab panel. A FeedPresenter loads channels, attention groups and advertisements and hands them
 * back through setChannelData, setAttentionGroups and onAdvertisementsLoaded. Those callbacks set
 * the ready flags that gate opening the popups and the live tab's dark style. Tab positions are
 * handled as 0 find, 1 live, 2 attention and 3 recommend, and synchronization items 1, 2 and 3
 * hold the live channel, attention and recommend channel state. The host must supply the data
 * getter, tab-changed helper and synchronization list before setupTabs and tab events; release
 * unregisters the event listener and destroys the main-thread handler.
 */
package com.vv51.mvbox.feedpage.titlebar.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hometabs.AttentionSyncItem;
import hometabs.ChannelSyncItem;
import hometabs.HomeTitleHost;

import loginbar.HandlerCallback;
import loginbar.HomeLoginBar;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.feedpage.titlebar.bigscreen.BaseBigScreenTitleBarView;
import com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper;
import com.vv51.mvbox.feedpage.titlebar.livetab.LiveTabView;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.home.newattention.grouping.AttentionGroupCallbacks;
import com.vv51.mvbox.home.recommend.RecommendView;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;
import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvbase.SHandler;


import feedtabs.TabChangedHelper;
import feedtabs.TabComBuilder;

import synchronization.SynchronizationItem;

import java.util.ArrayList;
import java.util.List;

import titlebarapi.TitleBarActionListeners;
import titlebarapi.TitleBarDefaults;
import titlebarapi.TitleBarMoreIconHelper;
import feedtitlebar.TitleBarView;

import logging.Logger;

import presenter.TitleBarPresenter;

import homebar.FeedPresenter;
import homebar.FeedPresenterContract;
import homebar.FeedTabHelper;
import homebar.HomeNavigator;
import homebar.HomeTabContract;
import homebar.HomeTaskHelper;
import homebar.TabItemClickListener;
import homebar.TabStyleHelper;
import homebar.TitleBarContract;

import viewanim.ViewHelper;

import samecity.SameCityDataViewHolder;
import samecity.TabTitleFormatter;

import channels.SmartVideoChannelHelper;

import statistics.EventTracker;

import events.EventArgs;
import events.EventListener;
import eventargs.FindChangeArgs;
import eventargs.TabTextArgs;

/**
 * Implements three contracts so the presenter, the tab host and the title-bar host all drive one
 * view. Most flag and list fields are written by presenter callbacks and read later, when a tab is
 * selected or clicked again.
 */
public class HomeTitleBarView extends BaseBigScreenTitleBarView implements HomeTabContract, TitleBarContract, HomeTitleHost {
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private FeedPresenterContract feedPresenter;
    private final Logger logger = Logger.create(getClass());
    /**
     * Recommend popup channels; after setChannelData succeeds, index 0 is the synthetic recommend
     * channel. Cleared in place on logout.
     */
    private List<SmartVideoChannel> channelList;
    private List<SmartVideoChannel> subChannelList;
    /**
     * Groups shown in the attention popup; after setAttentionGroups, indices 0 and 1 are the
     * all-attention and friends entries. resetState sets it to null.
     */
    private List<AttentionGroupInfo> attentionGroups = new ArrayList();
    /**
     * Supplied by the host; index 1 is read as the live channel item, 2 as the attention item and
     * 3 as the recommend channel item.
     */
    private List<SynchronizationItem> synchronizationList;
    private FindTabHelper findView;
    private RecommendView recommendView;
    private AttentionGroupCallbacks attentionGroupView;
    private LiveTabView liveTabView;
    /**
     * Main-looper handler that defers the channel reload after logout and drives refreshTaskUi;
     * destroyed in release.
     */
    private final SHandler handler = new SHandler(Looper.getMainLooper());
    private List<AdvertisementInfo> advertisements = new ArrayList<>();
    private ViewGroup loginRoot;
    private HomeLoginBar loginChecker;
    private View recommendRoot;
    private View attentionGroupRoot;
    private View liveTabRoot;
    private View findRoot;
    private FeedTabHelper tabHelper;
    private TitleBarPresenter titleBarHelper;
    private EventListener loginEventListener;

    private TabChangedHelper tabChangedHelper;
    private TitleBarActionListeners.SearchBarListener searchBarListener;
    private TitleBarActionListeners.TabLayoutListener tabLayoutListener;
    private TitleBarView.TitleBarDataGetter titleBarDataListener;
    /**
     * groupReady and recommendReady gate opening the attention and recommend popups, and adsReady
     * gates the dark style on the live tab. Each stays false until its presenter callback delivers
     * data.
     */
    private boolean groupReady;
    private boolean recommendReady;
    private boolean adsReady;
    private HomeTaskHelper taskHelper;
    /**
     * 直播间统计名称
     */
    private String statName = "ls";

    /**
     * 推荐频道ID
     */
    private String recommendChannelId = "0";

    /**
     * Delegates to the two-argument constructor, which inflates, loads and registers events, then
     * fetches the event center once more.
     */
    public HomeTitleBarView(@NonNull Context context) {
        this(context, null);
        eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    }

    /**
     * Order matters. initViews must find the roots before initData builds the find and live
     * helpers on them and starts loading. taskHelper, made in initData, must exist before anything
     * calls updateTitleStyle. Events are registered last so a login callback finds feedPresenter
     * already set.
     */
    public HomeTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_feedpage_home_titlebar, this);
        initViews();
        titleBarHelper = new TitleBarPresenter(view, getFragmentActivity());
        initData();
        registerEvents();
    }

    /**
     * Returns 1 while the find tab still shows the default find label and 0 once its text differs
     * or the view is null. The result feeds FindTabHelper.setStudyState.
     */
    private int findTabIndex(TextView textView) {
        if (textView != null && StringUtils.isEqual(textView.getText().toString(), ResourceUtil.getString(R.string.tab_host_find))) {
            return 1;
        }
        return 0;
    }

    /**
     * The banner lives in cl_home_task. refreshTaskUi, updateTitleStyle and release all use
     * taskHelper without a null check, so this must run first.
     */
    private void initHomeTask() {
        ConstraintLayout topShade = findViewById(R.id.cl_home_task);
        taskHelper = new HomeTaskHelper(topShade);
        taskHelper.init();
    }

    @Override
    public void refreshTaskUi() {
        taskHelper.refresh(handler);
    }

    /**
     * Switches all dark-sensitive parts together: tab colors, login bar, data getter listener, tab
     * helper, search icon drawable, tab text shadow (removed when dark) and task banner. tabHelper
     * is null until setupTabs runs, so it alone is guarded.
     */
    private void updateTitleStyle(boolean isDark) {
        TabStyleHelper.applyDarkMode(tabLayout, isDark);
        setLoginChecking(isDark);
        notifyTitleBarData(isDark);
        if (tabHelper != null) {
            tabHelper.setDarkMode(isDark);
        }
        coverImage.setImageResource(isDark ? R.drawable.co_home_icon_blacksearch_nor : R.drawable.co_home_icon_shadowsearch_nor);
        setTabShadow(isDark);
        taskHelper.setDarkMode(isDark);
    }

    /**
     * onEvent uses feedPresenter without a check, so it is created here before any listener is
     * registered. Advertisements are requested for position 1, the only position
     * onAdvertisementsLoaded stores.
     */
    private void initData() {
        feedPresenter = new FeedPresenter(this);
        findView = new FindTabHelper(findRoot);
        liveTabView = new LiveTabView(liveTabRoot);
        feedPresenter.loadChannels();
        feedPresenter.loadAttentionGroups(false);
        feedPresenter.loadAdvertisements(1);
        initHomeTask();
    }

    /**
     * One lambda serves all five event ids so that release can remove it with a single call;
     * onEvent dispatches on the id.
     */
    private void registerEvents() {
        loginEventListener = (id, args) -> onEvent(id, args);
        eventCenter.addListener(EventId.eLoginOk, loginEventListener);
        eventCenter.addListener(EventId.eLogout, loginEventListener);
        eventCenter.addListener(EventId.eMutiLogin, loginEventListener);
        eventCenter.addListener(EventId.eFeedPageFindChangeFragment, loginEventListener);
        eventCenter.addListener(EventId.eFeedPageFindChangeTabText, loginEventListener);
    }

    private void setLoginChecking(boolean isDark) {
        loginChecker.setDarkMode(isDark);
    }

    /**
     * Builds the recommend popup once and binds it to the tab strip and pager. tabChangedHelper is
     * cast to Fragment, so the host's helper must be one. Initial data uses the channel currently
     * selected in sync item 3.
     */
    private void initRecommendView() {
        if (recommendView == null) {
            recommendView = new RecommendView(recommendRoot);
            recommendView.setFragment((Fragment) tabChangedHelper);
            recommendView.setTabLayout(tabLayout);
            recommendView.setViewPager(titleBarDataListener.getViewPager());
            recommendView.setOnChannelSelectedListener((channels, subChannelList, adapterSelectedIndex) -> onRecommendChannelSelected(channels, subChannelList, adapterSelectedIndex));
            recommendView.setOnVisibilityChangedListener(v -> onRecommendVisibilityChanged(v));
            if (!recommendView.isShowing()) {
                SynchronizationItem channelItem = getSynchronizationItem(3);
                recommendView.setData(channelList, subChannelList, ((ChannelSyncItem) channelItem).getSelectedChannel());
            }
        }
    }

    /**
     * Runs as the login bar's show listener. It flags the bar as showing to the tab helper and
     * reports an exposure.
     */
    private void onLoginRefresh() {
        if (tabChangedHelper != null) {
            tabChangedHelper.setLoginBarShowing(true);
        }
        EventTracker.getInstance().loginBarShow().report();
    }

    private void onLoginStopRefresh() {
        if (tabChangedHelper != null) {
            tabChangedHelper.setLoginBarShowing(false);
        }
    }

    /**
     * Login reloads channels and groups, passing false as the groups flag. Logout and multi-login
     * first clear the cached popups and lists, then post loadChannels to the main handler so the
     * reload runs on a later loop turn, after the reset. Find events carry typed args that are
     * cast per id.
     */
    private void onEvent(EventId id, EventArgs args) {
        if (id == EventId.eLoginOk) {
            feedPresenter.loadChannels();
            feedPresenter.loadAttentionGroups(false);
            titleBarHelper.onLoginOk();
        } else if (id == EventId.eLogout || id == EventId.eMutiLogin) {
            resetState();
            handler.post(feedPresenter::loadChannels);
            titleBarHelper.onLogout();
        } else if (id == EventId.eFeedPageFindChangeFragment) {
            FindChangeArgs findChangeArgs = (FindChangeArgs) args;
            if (tabHelper != null) {
                tabHelper.onFindFragmentChanged(findChangeArgs.isChanged());
            }
        } else if (id == EventId.eFeedPageFindChangeTabText) {
            TabTextArgs tabTextArgs = (TabTextArgs) args;
            setFindTabTitle(tabTextArgs.getText());
        }
    }

    /**
     * A click on the already selected tab toggles the recommend or attention popup, forces a find
     * refresh, or reapplies the live style. Other positions are ignored.
     */
    @Override
    public void onTabEvent(Fragment fragment, int position) {
        if (position == 3) {
            refreshRecommend();
        } else if (position == 2) {
            showAttentionGroups();
        } else if (position == 0) {
            refreshFindTab(true);
        } else if (position == 1) {
            onLiveTabShown();
        }
    }

    /**
     * Request code 10001 reloads attention groups passing true. Codes 0 and 567 refresh the title
     * bar. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001) {
            feedPresenter.loadAttentionGroups(true);
        } else if (requestCode == 0 || requestCode == 567) {
            titleBarHelper.refresh(true);
        }
    }

    /**
     * Toggles the recommend popup. Before showing, data is re-pushed from the current lists and
     * selected channel so changes since the last show appear. Does nothing until channel data has
     * arrived.
     */
    private void refreshRecommend() {
        if (!recommendReady) {
            return;
        }
        initRecommendView();
        if (!recommendView.isShowing()) {
            SynchronizationItem channelItem = getSynchronizationItem(3);
            recommendView.setData(channelList, subChannelList, ((ChannelSyncItem) channelItem).getSelectedChannel());
            recommendView.show();
        } else {
            recommendView.dismiss();
        }
    }

    /**
     * Reports the attention tab with tab type 2 and an empty comment.
     */
    private void refreshAttentionTab() {
        EventTracker.getInstance().attentionTab().report();
        reportTabPage(2, "");
    }

    /**
     * Runs on every page change. The helpers get the new position first, then the per-tab refresh
     * and stats run. Any position other than 0, 1 or 3 is reported as attention.
     */
    private void onTabChanged(int position) {
        titleBarHelper.onPageSelected(position);
        if (attentionGroupView != null) {
            attentionGroupView.onPageSelected(position);
        }

        if (recommendView != null) {
            recommendView.onPageSelected(position);
        }
        if (findView != null) {
            findView.onPageSelected(position);
        }
        if (position == 0) {
            refreshFindTab(false);
        } else if (position == 1) {
            onLiveTabShown();
            refreshStatTab();
        } else if (position == 3) {
            refreshRecommendTab();
        } else {
            refreshAttentionTab();
        }
    }

    /**
     * Lazily builds the group popup, then toggles it. The groups are pushed in just before each
     * show, so the latest list from setAttentionGroups is used.
     */
    private void showAttentionGroups() {
        if (!groupReady) {
            return;
        }
        if (attentionGroupView == null) {
            attentionGroupView = new AttentionGroupCallbacks(attentionGroupRoot);
            attentionGroupView.setOnGroupSelectedListener(attentionGroupInfo -> onGroupSelected(attentionGroupInfo));
            attentionGroupView.setOnVisibilityChangedListener(v -> onAttentionVisibilityChanged(v));
        }
        if (attentionGroupView.isShowing()) {
            attentionGroupView.dismiss();
        } else {
            attentionGroupView.setGroups(attentionGroups);
            attentionGroupView.show();
        }
    }

    /**
     * Applies the chosen group to the attention sync item, reloads the current page, then reports
     * the tab.
     */
    private void onGroupSelected(AttentionGroupInfo groupInfo) {
        openAttentionGroup(groupInfo);
        tabChangedHelper.refreshCurrentPage();
        refreshAttentionTab();
    }

    /**
     * Each popup reports visibility both to the tab helper and, through dispatchFindState, to
     * tabChangedHelper.
     */
    private void onAttentionVisibilityChanged(boolean visible) {
        if (tabHelper != null) {
            tabHelper.setAttentionPopupVisible(visible);
        }
        dispatchFindState(visible);
    }

    /**
     * Selections from the recommend popup always target tab position 3.
     */
    private void onRecommendChannelSelected(List<SmartVideoChannel> newChannels,
                                            List<SmartVideoChannel> newSubChannels,
                                            int selectedIndex) {
        applyChannelSelection(newChannels, newSubChannels, selectedIndex, 3);
    }

    private void onRecommendVisibilityChanged(boolean visible) {
        if (tabHelper != null) {
            tabHelper.setRecommendPopupVisible(visible);
        }
        dispatchFindState(visible);
    }

    /**
     * Counts a tap only when the icon's alpha is exactly 1, the value setViewAlpha sets when
     * showing. Any other alpha, such as during a fade, ignores the tap.
     */
    private void onSearchIconClick(View view) {
        if (searchBarListener == null) {
            return;
        }
        if (coverImage.getAlpha() == 1.0f) {
            searchBarListener.onSearchClick();
        }
    }

    /**
     * The dark style is applied only after position-1 advertisements have been reported; before
     * that the style is left unchanged.
     */
    private void onLiveTabShown() {
        if (adsReady && liveTabView != null) {
            updateTitleStyle(true);
        }
    }

    /**
     * Shared by the find, attention and recommend popups to report whether one of them is open.
     */
    private void dispatchFindState(boolean attentionVisible) {
        if (tabChangedHelper != null) {
            tabChangedHelper.setPopupShowing(attentionVisible);
        }
    }

    /**
     * On reset, the find tab page is shown again and its label goes back to the default.
     */
    private void onFindReset() {
        if (tabChangedHelper != null) {
            tabChangedHelper.showFindTab();
        }
        setFindTabTitle(ResourceUtil.getString(R.string.tab_host_find));
    }

    private void onFindVisibilityChanged(boolean visible) {
        if (tabHelper != null) {
            tabHelper.setFindPopupVisible(visible);
        }
        dispatchFindState(visible);
    }

    /**
     * Wires the find helper's listeners only on first use, guarded by its initialized flag. A
     * click on the selected tab (force true) always reshows. A page change reshows only when the
     * helper flagged a pending refresh, which is cleared before showing. tabChangedHelper must be
     * set, and nothing happens while the find tab is disabled.
     */
    private void refreshFindTab(boolean force) {
        if (findView == null) {
            return;
        }
        if (!tabChangedHelper.isFindTabEnabled()) {
            return;
        }
        FindTabHelper findTabView = findView;
        if (!findTabView.isInitialized()) {
            findTabView.setOnVisibilityChangedListener(visible -> onFindVisibilityChanged(visible));
            findTabView.setOnResetListener(() -> onFindReset());
            findTabView.setInitialized(true);
        }
        if (force || findTabView.needsRefresh()) {
            TextView findTab = tabLayout.getTitleViewByPosition(0);
            findTabView.setNeedsRefresh(false);
            findTabView.setStudyState(findTabIndex(findTab));
            findTabView.show();
        }
    }

    /**
     * Reports type 0 with the current channel id, which is "0" until a channel is chosen. This
     * matches getDefaultTabCom.
     */
    private void refreshRecommendTab() {
        EventTracker.getInstance().recommendTab(recommendChannelId).report();
        reportTabPage(0, recommendChannelId);
    }

    /**
     * The live tab reports type -100 with statName, which switchToChannel updates per channel.
     */
    private void refreshStatTab() {
        EventTracker.getInstance().liveTab(statName).report();
        reportTabPage(-100, statName);
    }

    /**
     * Walks tab positions 0 to 3 and skips missing views. Dark mode clears the shadow; light mode
     * adds radius 3 with a downward offset of 2.
     */
    private void setTabShadow(boolean remove) {
        for (int i = 0; i < 4; i++) {
            TextView textView = tabLayout.getTitleViewByPosition(i);
            if (textView != null) {
                if (remove) {
                    textView.setShadowLayer(0, 0, 0, ResourceUtil.getColor(R.color.transparent));
                } else {
                    textView.setShadowLayer(3f, 0, 2, ResourceUtil.getColor(R.color.color_4D000000));
                }
            }
        }
    }

    /**
     * Removes the shared listener and destroys the handler so a posted reload no longer runs.
     * taskHelper must already exist.
     */
    @Override
    public void release() {
        if (loginChecker != null) {
            loginChecker.destroy();
        }
        if (titleBarHelper != null) {
            titleBarHelper.release();
        }
        if (tabHelper != null) {
            tabHelper.release();
        }
        if (loginEventListener != null) {
            eventCenter.removeListener(loginEventListener);
        }
        taskHelper.release();
        handler.destroy();
    }

    /**
     * Binds the base-class fields contentContainer, tabLayout and coverImage. The login bar is
     * created right after its root is found, and status bar padding goes on the top bar container.
     */
    @Override
    public void initViews() {
        contentContainer = findViewById(R.id.fl_svideo_page_superior_tab);
        tabLayout = findViewById(R.id.st_svideo_page_superior_tab);
        coverImage = findViewById(R.id.search_icon);
        coverImage.setOnClickListener(this::onSearchIconClick);
        tabLayout.setOnItemClickListener(new TabItemClickListener(this));
        loginRoot = findViewById(R.id.cl_home_login);
        initLoginHelper();
        recommendRoot = findViewById(R.id.fl_home_recommend_channel_root);
        attentionGroupRoot = findViewById(R.id.fl_home_attention_group_root);
        liveTabRoot = findViewById(R.id.fl_home_live_tab_more_root);
        findRoot = findViewById(R.id.fl_home_find_root);
        StatusBarUtil.applyStatusBarPadding(this, R.id.top_bar_container);
    }

    /**
     * Idempotent: a second call keeps the existing bar.
     */
    private void initLoginHelper() {
        if (loginChecker != null) {
            return;
        }
        loginChecker = new HomeLoginBar(new HandlerCallback(loginRoot));
        loginChecker.setOnShowListener(() -> onLoginRefresh());
        loginChecker.setOnHideListener(() -> onLoginStopRefresh());
        loginChecker.init();
    }

    /**
     * Logs and returns when called before initViews has bound the icon.
     */
    @Override
    public void setSearchIconVisible(boolean visibility) {
        if (coverImage == null) {
            logger.error("updateSearchIconVisibility:view=null");
            return;
        }
        setViewVisible(coverImage, visibility);
    }

    @Override
    public void setTabLayoutVisible(boolean visibility) {
        setViewVisible(contentContainer, visibility);
    }

    /**
     * Requires titleBarDataListener so the strip can bind its pager. tabHelper is built last, and
     * onPageSelected uses it without a check.
     */
    @Override
    public void setupTabs() {
        tabLayout.setDivideEquale(false);
        tabLayout.setCustomTabView(R.layout.item_large_plate_sliding_svideo, R.id.tv_sliding_svideo_title);
        tabLayout.setViewPager(titleBarDataListener.getViewPager());
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setShowDivideLine(false);
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.white));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // The selected tab text turns white and the others translucent white. tabHelper flags
            // are set before onTabChanged, so helpers see the new selection. Then the topic style,
            // the tab side effects and the empty page state hook run, in that order.
            @Override
            public void onPageSelected(final int position) {
                tabLayout.setTabViewTextColor(position, getResources().getColor(R.color.white), getResources().getColor(R.color.color_b3ffffff));
                tabHelper.setRecommendSelected(position == 3);
                tabHelper.setAttentionSelected(position == 2);
                tabHelper.setFindSelected(position == 0);
                tabHelper.setLiveSelected(position == 1);

                updateTopicState(position);
                onTabChanged(position);
                onPageStateUpdate();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        tabHelper = new FeedTabHelper(contentContainer, tabLayout);
        tabHelper.init();
    }

    /**
     * Dark only when position 3 is selected and its title equals the find_topic or my_space_vpian
     * string. Example: that title with position 3 gives true, and the same title with position 1
     * gives false, switching back to light.
     */
    private void updateTopicState(final int position) {
        String title = tabLayout.getTitleViewByPosition(3).getText().toString();
        boolean isDarkMode = (ResourceUtil.getString(R.string.find_topic).equals(title) || (ResourceUtil.getString(R.string.my_space_vpian).equals(title)))
                && (position == 3);
        updateTitleStyle(isDarkMode);
    }

    @Override
    public void onPageStateUpdate() {

    }

    @Override
    public void refreshTabBar() {
        if (tabHelper != null) {
            tabHelper.updateIndicator();
        }
    }

    /**
     * The login bar fades together with the content alpha.
     */
    @Override
    protected void onContentAlphaChanged(float alpha) {
        loginRoot.setAlpha(alpha);
    }

    /**
     * Positions outside 0..3 fall back to 3. On tab 1, channelNum 1 and 2 pick the first two live
     * channels with types 0 and 2; any other value picks the third with type 1. Tab 3 with the
     * recommend page type selects a channel by name. Tab 0 navigates with the bundle, and other
     * tabs refresh the current page.
     */
    @Override
    public void applyTabArguments(int position, int channelNum, Bundle bundle, TabChangedHelper tabChangedHelper) {
        int tabIndex = clampTabIndex(position);
        if (tabLayout != null) {
            tabLayout.getCurViewPager().setCurrentItem(tabIndex);
        }
        int position2 = 0;
        if (tabIndex == 1) {
            if (channelNum == 1) {
                switchToChannel(ResourceUtil.getString(R.string.live), tabChangedHelper);
                liveTabView.setType(0);
            } else if (channelNum == 2) {
                switchToChannel(ResourceUtil.getString(R.string.creator_tab_live_chat), tabChangedHelper);
                liveTabView.setType(2);
            } else {
                liveTabView.setType(1);
                switchToChannel(ResourceUtil.getString(R.string.message_chat_call_silent_room_kroom), tabChangedHelper);
            }
        } else {
            if (tabIndex == 3 && channelNum == HomeActivity.PageType2.getRecommendType()) {
                // Returns with the pager already moved but the channel unchanged when data is
                // missing.
                if (null == channelList || null == subChannelList || !recommendReady) {
                    return;
                }
                initRecommendView();
                // These locals shadow the fields and are read from the popup.
                List<SmartVideoChannel> channelList = recommendView.getChannels();
                List<SmartVideoChannel> subChannelList = recommendView.getSubChannels();
                String searchName = ResourceUtil.getString(R.string.discover_page_item_Kroom);
                if (channelList.isEmpty()) {
                    return;
                }

                // Matches the Kroom label ignoring case; with no match position2 stays 0, the
                // recommend entry.
                for (SmartVideoChannel channel : channelList) {
                    if (searchName.equalsIgnoreCase(channel.getName())) {
                        position2 = channelList.indexOf(channel);
                        break;
                    }
                }
                // The target tab is the field helper's current position, not the argument.
                // Example: channels [recommend, A, Kroom] give position2 2, so Kroom's name is
                // written into that tab.
                applyChannelSelection(channelList, subChannelList, position2, this.tabChangedHelper.getCurrentPosition());
                recommendView.setSelectedPosition(position2);
                return;
            }
            if (tabIndex == 0) {
                HomeNavigator.navigate(eventCenter, bundle);
            } else {
                tabChangedHelper.refreshCurrentPage();
            }
        }
    }

    /**
     * Titles are compared with the two synthetic entries that setAttentionGroups adds. Any other
     * group opens by id, as a system or a custom group.
     */
    private void openAttentionGroup(AttentionGroupInfo groupInfo) {
        AttentionSyncItem syncItem = (AttentionSyncItem) getSynchronizationItem(2);
        if (syncItem == null) {
            return;
        }
        String title = groupInfo.getTitle();
        if (StringUtils.isEqual(ResourceUtil.getString(R.string.group_social_attention), title)) {
            syncItem.showAllAttention();
        } else if (StringUtils.isEqual(ResourceUtil.getString(R.string.friend_2), title)) {
            syncItem.showFriends(this);
        } else {
            long groupId = groupInfo.getGroupId();
            if (groupInfo.isSystemGroup()) {
                syncItem.showSystemGroup(groupId);
            } else {
                syncItem.showCustomGroup(groupId);
            }
        }
    }

    /**
     * Builds a channel from the title, stores its id and name in sync item 1, relabels tab 1 and
     * keeps its stat name. A null helper, as passed by setSynchronizationList, skips the refresh
     * flag and the stat report.
     */
    private void switchToChannel(String title, TabChangedHelper tabChangedHelper) {
        ChannelSyncItem syncItem = (ChannelSyncItem) getSynchronizationItem(1);
        if (syncItem == null) {
            return;
        }

        SmartVideoChannel liveChatChannel = SmartVideoChannelHelper.createChannel(title);
        syncItem.setChannel(liveChatChannel.getChannelId(), liveChatChannel.getName());
        TextView liveTab = tabLayout.getTitleViewByPosition(1);
        if (null != liveTab) {
            liveTab.setText(TabTitleFormatter.format(title));
            refreshTabBar();
        }
        statName = liveChatChannel.getStatName();
        if (tabChangedHelper != null) {
            tabChangedHelper.setNeedRefresh(false);
            refreshStatTab();
        }
        liveTabView.setTitle(title);
    }

    /**
     * Null or empty text leaves the current label in place.
     */
    private void setFindTabTitle(String tabText) {
        TextView findTab = tabLayout.getTitleViewByPosition(0);
        if (findTab != null) {
            if (!StringUtils.isEmpty(tabText)) {
                findTab.setText(TabTitleFormatter.format(tabText));
            }
        }
    }

    /**
     * 默认固定值.
     */
    @Override
    public String getDefaultTabCom() {
        // Type 0 with "0", the same value refreshRecommendTab reports before any channel is
        // chosen.
        return TabComBuilder.build(0, "0");
    }

    @Override
    public void setBackVisible(boolean value) {

    }

    @Override
    public void setMoreVisible(boolean value) {

    }

    @Override
    public void setTitleVisible(boolean value) {

    }

    @Override
    public int getTabLayoutVisibleState() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTabLayoutAlpha(boolean showAlpha) {
        setViewAlpha(showAlpha, contentContainer);
    }

    @Override
    public void setSearchIconAlpha(boolean showAlpha) {
        if (coverImage == null) {
            logger.error("updateSearchIconAlphaOnTabAnim:view=null");
            return;
        }
        setViewAlpha(showAlpha, coverImage);
    }

    @Override
    public void setPresenter(final FeedPresenterContract feedPresenterContract) {

    }

    @Override
    public void onTitleBarRefresh() {
        titleBarHelper.refresh(true);
    }

    @Override
    public void clearAttentionGroupView() {
        // attentionGroupView is created only by showAttentionGroups, so a show must have happened
        // first.
        attentionGroupView.clear();
    }

    @Override
    public void setFindTabText(String text) {
        TextView findTab = tabLayout.getTitleViewByPosition(0);
        if (null != findTab) {
            findTab.setText(text);
        }
    }

    @Override
    public void setSpecialVisible(final boolean visible) {

    }

    /**
     * Puts tab 3 back to the recommend label, with channel id 0 and the type derived from that
     * label in sync item 3.
     */
    @Override
    public void resetRecommendTab() {
        String title = ResourceUtil.getString(R.string.recommend);
        TextView recommendTab = tabLayout.getTitleViewByPosition(3);
        if (null != recommendTab) {
            recommendTab.setText(TabTitleFormatter.format(title));
        }

        ChannelSyncItem syncItem = (ChannelSyncItem) getSynchronizationItem(3);
        int recommendType = ChannelSyncItem.getChannelType(title);
        if (syncItem != null) {
            syncItem.setChannel(0L, title);
            syncItem.setChannelType(recommendType);
        }

        // After the reset the bar is dark only while the live tab (item 1) is current.
        boolean darkMode = tabLayout.getCurViewPager().getCurrentItem() == 1 ? true : false;
        updateTitleStyle(darkMode);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (loginChecker != null) {
            loginChecker.setEnabled(enable);
        }
    }

    /**
     * Assumes the view's context is a BaseFragmentActivity; the cast fails for any other context.
     */
    @Override
    public BaseFragmentActivity getFragmentActivity() {
        return (BaseFragmentActivity) getContext();
    }

    private BaseFragmentActivity getCurrentActivity() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) {
            activity = getFragmentActivity();
        }
        return activity;
    }

    @Override
    public void setOnMoreIconActionListener(TitleBarActionListeners.MoreIconListener moreIconActionListener) {
        TitleBarMoreIconHelper.setOnMoreIconActionListener(this, moreIconActionListener);
    }

    @Override
    public void setTitleBarGetData(TitleBarView.TitleBarDataGetter titleBarDataListener) {
        this.titleBarDataListener = titleBarDataListener;
    }

    @Override
    public void setOnSearchBarActionListener(TitleBarActionListeners.SearchBarListener searchBarActionListener) {
        this.searchBarListener = searchBarActionListener;
    }

    @Override
    public void setOnBackIconActionListener(TitleBarActionListeners.BackIconListener backIconActionListener) {

    }

    @Override
    public void setOnSearchIconActionListener(TitleBarActionListeners.SearchIconListener searchIconActionListener) {

    }

    @Override
    public void setOnTabLayoutActionListener(TitleBarActionListeners.TabLayoutListener tabLayoutActionListener) {
        this.tabLayoutListener = tabLayoutActionListener;
    }

    @Override
    public void setTabChangedHelper(TabChangedHelper tabChangedHelper) {
        this.tabChangedHelper = tabChangedHelper;
    }

    /**
     * The list is stored, then the live channel is defaulted without stats (null helper), then the
     * attention item is bound to the activity.
     */
    @Override
    public void setSynchronizationList(List<SynchronizationItem> synchronizationList) {
        this.synchronizationList = synchronizationList;
        switchToChannel(ResourceUtil.getString(R.string.live), null);
        initSynchronization();
    }

    /**
     * Returns null when no list is set or the index is at or beyond its size.
     */
    public SynchronizationItem getSynchronizationItem(int position) {
        if (synchronizationList != null && position < synchronizationList.size()) {
            return synchronizationList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public SameCityDataViewHolder.SameCityView getSameCityDataView() {
        return TitleBarDefaults.getSameCityDataView(this);
    }

    /**
     * Null input marks groups not ready and keeps the old list. Otherwise the given list itself is
     * kept and changed, with two system entries put in front. Example: [A, B] becomes [all
     * attention, friends, A, B]. autoFetch shows the popup at once, which needs attentionGroupView
     * to exist.
     */
    @Override
    public void setAttentionGroups(List<AttentionGroupInfo> attentionGroupInfoList, boolean autoFetch) {
        if (attentionGroupInfoList == null) {
            groupReady = false;
            return;
        }
        attentionGroups = attentionGroupInfoList;
        AttentionGroupInfo defaultGroupInfo = new AttentionGroupInfo();
        defaultGroupInfo.setTitle(ResourceUtil.getString(R.string.group_social_attention));
        defaultGroupInfo.setIsSystem((short) 1);
        attentionGroups.add(0, defaultGroupInfo);

        AttentionGroupInfo defaultGroupInfo2 = new AttentionGroupInfo();
        defaultGroupInfo2.setTitle(ResourceUtil.getString(R.string.friend_2));
        defaultGroupInfo2.setIsSystem((short) 1);
        attentionGroups.add(1, defaultGroupInfo2);

        groupReady = true;
        if (autoFetch) {
            attentionGroupView.setGroups(attentionGroups);
            attentionGroupView.show();
        }
    }

    /**
     * Both lists must be non-null. The channel list is kept and gets a selected recommend entry
     * with id 0 in front. Example: [X, Y] becomes [recommend, X, Y], so popup index 1 means X. A
     * null in either list clears recommendReady but keeps the old lists.
     */
    @Override
    public void setChannelData(List<SmartVideoChannel> channelArray, List<SmartVideoChannel> subChannelArray) {
        if (subChannelArray != null && channelArray != null) {
            channelList = channelArray;
            SmartVideoChannel recommendChannel = new SmartVideoChannel();
            recommendChannel.setName(ResourceUtil.getString(R.string.recommend));
            recommendChannel.setChannelId(0L);
            recommendChannel.setSelected(true);
            channelList.add(0, recommendChannel);
            subChannelList = subChannelArray;
            recommendReady = true;
        } else {
            recommendReady = false;
        }
    }

    /**
     * Only closes the popup; refreshRecommend re-pushes data on the next show.
     */
    @Override
    public void refreshRecommendData() {
        if (recommendView != null) {
            recommendView.dismiss();
        }
    }

    /**
     * Copies into the lists already held so the same list objects stay in the fields; a field that
     * is still null adopts the given list.
     */
    private void updateChannelLists(List<SmartVideoChannel> channelArray,
                                    List<SmartVideoChannel> subChannelArray) {
        if (channelList != null) {
            channelList.clear();
            channelList.addAll(channelArray);
        } else {
            channelList = channelArray;
        }

        if (subChannelList != null) {
            subChannelList.clear();
            subChannelList.addAll(subChannelArray);
        } else {
            subChannelList = subChannelArray;
        }
    }


    /**
     * adsReady is set for position 1 even when the list is null. Only position 1 replaces the
     * stored advertisements.
     */
    @Override
    public void onAdvertisementsLoaded(List<AdvertisementInfo> advertisements, int advertisementPosition) {
        if (advertisementPosition == 1) {
            adsReady = true;
        }
        if (advertisements == null) {
            return;
        }
        if (advertisementPosition == 1) {
            this.advertisements.clear();
            this.advertisements.addAll(advertisements);
        }
    }


    /**
     * Showing resets alpha to exactly 1, the value onSearchIconClick checks.
     */
    private void setViewAlpha(boolean showAlpha, View view) {
        if (view == null) {
            return;
        }
        if (showAlpha) {
            view.setAlpha(1);
        } else {
            ViewHelper.hideByAlpha(view);
        }
    }

    /**
     * Skipped until tabChangedHelper is set; the tab com string is built from the type and the
     * comment.
     */
    private void reportTabPage(int tabType, String comment) {
        if (tabChangedHelper != null) {
            String tabCom = TabComBuilder.build(tabType, comment);
            tabChangedHelper.onTabChanged(tabCom);
        }
    }

    /**
     * Static entry point that forwards an index to the tab layout listener, if one is set.
     */
    public static void selectTabIndex(HomeTitleBarView view, int index) {
        view.notifyTabSelected(index);
    }

    private void notifyTabSelected(int position) {
        if (tabLayoutListener != null) {
            tabLayoutListener.onTabClick(position);
        }
    }

    private void notifyTitleBarData(boolean darkMode) {
        if (titleBarDataListener != null) {
            titleBarDataListener.onDarkModeChanged(darkMode);
        }
    }

    /**
     * selectedIndex indexes channelList after the update, so 0 is the recommend entry when the
     * lists came from setChannelData. Channel types 1 and 3 turn the bar dark. The new id becomes
     * recommendChannelId before the report, so a channel id of 42 is reported with comment "42".
     */
    private void applyChannelSelection(List<SmartVideoChannel> newChannels,
                                       List<SmartVideoChannel> newSubChannels,
                                       int selectedIndex,
                                       final int targetPosition) {
        updateChannelLists(newChannels, newSubChannels);
        SmartVideoChannel selectedChannel = channelList.get(selectedIndex);
        String title = selectedChannel.getName();
        long channelId = selectedChannel.getChannelId();
        TextView titleView = tabLayout.getTitleViewByPosition(targetPosition);
        titleView.setText(TabTitleFormatter.format(title));

        ChannelSyncItem syncItem = (ChannelSyncItem) getSynchronizationItem(3);
        int recommendType = ChannelSyncItem.getChannelType(title);
        if (syncItem != null) {
            syncItem.setChannel(channelId, title);
            syncItem.setChannelType(recommendType);
        }
        refreshTabBar();
        tabChangedHelper.refreshCurrentPage();
        onPageStateUpdate();


        boolean darkMode = recommendType == 1
                || recommendType == 3;
        updateTitleStyle(darkMode);
        recommendChannelId = String.valueOf(channelId);
        refreshRecommendTab();
    }

    /**
     * Binds attention item 2 to the hosting activity; skipped when the item is absent.
     */
    private void initSynchronization() {
        AttentionSyncItem syncItem = (AttentionSyncItem) getSynchronizationItem(2);
        if (syncItem == null) {
            return;
        }
        syncItem.bindActivity(getFragmentActivity());
    }

    /**
     * Example: -1 or 4 gives 3; 2 stays 2.
     */
    private int clampTabIndex(int index) {
        if (index < 0 || index > 3) {
            return 3;
        }
        return index;
    }

    /**
     * Runs on logout. Flags and popups are reset, and recommendView is dropped so it is rebuilt
     * with new data. Lists are cleared in place, and attentionGroups stays null until
     * setAttentionGroups.
     */
    private void resetState() {
        groupReady = false;
        if (attentionGroupView != null) {
            attentionGroupView.dismiss();
            attentionGroupView.clear();
        }
        attentionGroups = null;
        if (recommendView != null) {
            recommendView.dismiss();
            recommendView = null;
        }

        if (channelList != null) {
            channelList.clear();
        }
        if (subChannelList != null) {
            subChannelList.clear();
        }
    }
}
