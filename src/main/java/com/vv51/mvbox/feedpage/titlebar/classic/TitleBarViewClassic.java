/*
 * Classic feed-page title bar. It inflates a layout with a tab strip, back and more icons, and an
 * optional stub-inflated search bar and search icon. It also drives the same-city and find tab
 * helpers. The full constructor runs in a fixed order: initView finds views, then initData builds
 * the helpers that wrap those views, then bindEventListeners subscribes to two find-tab events on
 * EventCenter. The host later calls initViews and setupTabs; setupTabs needs a TitleBarDataGetter
 * to be set first. Page selections update TabBarHelper highlights and report tab codes built by
 * TabComBuilder through TabChangedHelper. onTabEvent handles actions keyed by the same tab
 * constants. release unsubscribes the event listener.
 */
package com.vv51.mvbox.feedpage.titlebar.classic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper;
import com.vv51.mvbox.feedpage.titlebar.samecitytab.SameCityTabHelper;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.svideo.comment.view.ChannelPickerDialog;
import com.vv51.mvbox.svideo.pages.home.BeautyShapeAdapter;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import com.vv51.mvbox.R;

import feedtabs.TabComBuilder;
import feedtabs.TabChangedHelper;

import java.util.ArrayList;
import java.util.List;

import titlebarapi.TitleBarActionListeners;
import titlebarapi.TitleBarDefaults;
import titlebarapi.TitleBarTouchHelper;
import feedtitlebar.TitleBarView;

import classicbar.TabBarHelper;
import classicbar.TabItemClickListener;
import classicbar.TitleBarConfig;
import classicbar.TitleBarContractView;
import classicbar.TitleBarEventBinder;
import presenter.TitleBarPresenter;

import optional.NullableChain;

import samecity.SameCityDataView;
import samecity.TabTitleFormatter;
import samecity.SameCityDataProvider;
import samecity.SameCityDataViewHolder;

import statistics.EventTracker;

import viewanim.ViewHelper;

import events.EventArgs;
import events.EventListener;
import eventargs.FindChangeArgs;
import eventargs.TabTextArgs;

/**
 * 说明：
 * 首页切换视图
 */
public class TitleBarViewClassic extends FrameLayout implements TitleBarView, SameCityDataProvider, TitleBarContractView {

    /**
     * Created on the first recommend action and reused afterwards.
     */
    private com.vv51.mvbox.svideo.comment.view.ChannelPickerDialog channelPicker;

    /**
     * Tab positions in the pager; onTabEvent also uses them as action codes.
     */
    public static final int TAB_FIND = 0;
    public static final int TAB_SAME_CITY = 1;
    public static final int TAB_FOLLOW = 2;
    public static final int TAB_RECOMMEND = 3;

    private com.vv51.mvbox.feedpage.titlebar.samecitytab.SameCityTabHelper sameCityTab;
    private com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper findTab;
    /**
     * Set once any non-null list arrives; handleSameCityTab does nothing until then.
     */
    private boolean hasAdvertisements;
    /**
     * Owned copy filled by setAdvertisements and handed to the same-city helper on each show.
     */
    private final List<AdvertisementInfo> advertisements = new ArrayList<>();

    private View sameCityRoot;
    private View findRoot;
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private final logging.Logger logger = logging.Logger.getLogger(getClass());
    private View searchIconView;
    private View searchBarView;
    private ImageView backIconView;
    private SlidingTabLayout tabLayout;
    private TabBarHelper tabBarHelper;

    private SameCityDataView sameCityDataView;
    private TitleBarConfig titleBarConfig;
    private TitleBarActionListeners.MoreIconListener moreIconListener;
    private TitleBarActionListeners.TabLayoutListener tabLayoutListener;
    private TitleBarActionListeners.SearchIconListener searchIconListener;
    private TitleBarActionListeners.SearchBarListener searchBarListener;
    private TitleBarActionListeners.BackIconListener backIconListener;
    private EventListener eventListener;
    private TitleBarView.TitleBarDataGetter titleBarDataGetter;
    private TabChangedHelper tabChangedHelper;

    /**
     * Order matters: initData wraps sameCityRoot, findRoot and tabLayout, which initView must look
     * up first.
     */
    public TitleBarViewClassic(Context context, TitleBarConfig config) {
        this(context);

        eventCenter = VvServiceProviderFactory.get(EventCenter.class);
        this.titleBarConfig = config;
        initView(context);
        initData();
        bindEventListeners();
    }

    /**
     * Builds no views and sets no config, so most members stay null when only this constructor
     * runs.
     */
    public TitleBarViewClassic(@NonNull Context context) {
        super(context);
    }

    /**
     * Static entry that forwards a tab position to the registered tab-layout listener.
     */
    public static void dispatchTabLayoutAction(TitleBarViewClassic view, int position) {
        view.onTabLayoutAction(position);
    }

    /**
     * The lambda is kept in a field so that release can remove the same instance.
     */
    private void bindEventListeners() {
        eventListener = (id, args) -> onEventReceived(id, args);
        eventCenter.addListener(EventId.eFeedPageFindChangeTabText, eventListener);
        eventCenter.addListener(EventId.eFeedPageFindChangeFragment, eventListener);
    }

    /**
     * Show restores full alpha; hide is delegated to ViewHelper.
     */
    private void updateViewAlpha(boolean isShow, View view) {
        if (view == null) return;
        if (isShow) {
            view.setAlpha(1.0f);
            return;
        }
        ViewHelper.hideByAlpha(view);
    }

    private void setViewVisible(View view, boolean visible) {
        if (view == null) return;
        if (visible && view.getVisibility() == View.VISIBLE) return;
        if ((!visible && view.getVisibility() == View.GONE)) return;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setHelperTabActive(boolean isActive) {
        TabChangedHelper helper = tabChangedHelper;
        if (helper != null) helper.setActive(isActive);
    }

    /**
     * Ignored when the find tab has no title view or the name is empty.
     */
    private void setFindTabTitle(String name) {
        TextView view = tabLayout.getTitleViewByPosition(TAB_FIND);
        if (view != null && !StringUtils.isEmpty(name)) {
            view.setText(TabTitleFormatter.format(name));
        }
    }

    /**
     * Does nothing unless the find tab is enabled on the helper. The first call wires its
     * listeners exactly once. The helper is shown when the call comes from a tab event or when it
     * flags a refresh. The flag is cleared before show.
     */
    private void handleFindTab(boolean initedInTabEvent) {
        if (findTab == null) return;
        if (tabChangedHelper == null || !tabChangedHelper.isFindTabEnabled()) return;

        com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper find = findTab;
        if (!find.isInitialized()) {
            find.setOnVisibilityChangedListener(this::setFindTabState);
            find.setOnResetListener(this::showFindTab);
            find.setInitialized(true);
        }

        if (initedInTabEvent || find.needsRefresh()) {
            TextView view = tabLayout.getTitleViewByPosition(TAB_FIND);
            find.setNeedsRefresh(false);
            find.setStudyState(getStudyTabState(view));
            find.show();
        }
    }

    /**
     * Waits until advertisements have been received. The first call wires the data loader, the
     * listeners and the data-changed callback back to sameCity.show. Every show receives the
     * current study state and advertisement list.
     */
    private void handleSameCityTab(boolean initedInTabEvent) {
        if (!hasAdvertisements || this.sameCityTab == null) {
            return;
        }
        SameCityTabHelper sameCity = this.sameCityTab;
        if (!sameCity.isInitialized()) {
            sameCity.setDataLoader(sameCityDataView::loadData);
            sameCity.setOnVisibilityChangedListener(this::setSameCityTabState);
            sameCity.setOnResetListener(this::onSameCityTabSelected);
            sameCityDataView.setOnDataChangedListener(sameCity::show);
            sameCity.setInitialized(true);
        }

        if (initedInTabEvent || sameCity.needsRefresh()) {
            TextView view = tabLayout.getTitleViewByPosition(TAB_SAME_CITY);
            sameCity.setNeedsRefresh(false);
            sameCity.setStudyState(getStudyTabState(view));
            sameCity.setAdvertisements(advertisements);
            sameCity.show();
        }
    }

    /**
     * Both helpers hear every selection. Recommend then reports code 7 with the channel id, and
     * follow reports code 8. Same-city notifies the data view, refreshes the helper and checks the
     * study title. Find refreshes the find helper.
     */
    private void onTabSelected(int position) {
        SameCityTabHelper sameCity = this.sameCityTab;
        if (sameCity != null) {
            sameCity.onPageSelected(position);
        }
        FindTabHelper find = this.findTab;
        if (find != null) {
            find.onPageSelected(position);
        }
        if (position == TAB_RECOMMEND) {
            sendTabStat(7, getRecommendStat());
        } else if (position == TAB_FOLLOW) {
            sendTabStat(8, "");
        } else if (position == TAB_SAME_CITY) {
            sameCityDataView.onTabShown();
            handleSameCityTab(false);
            checkStudyTabTitle();
        } else if (position == TAB_FIND) {
            handleFindTab(false);
        }
    }

    /**
     * Returns 1 when the tab title text equals the study string, otherwise 0. A null view also
     * gives 0.
     */
    private int getStudyTabState(TextView view) {
        return view != null && StringUtils.equals(view.getText().toString(), ResourceUtil.getString(R.string.study))
            ? 1
            : 0;
    }

    /**
     * Returns null when the response or its video info is missing; updateSearchBarText then falls
     * back to the search string.
     */
    private String getSearchWord(HomePageResultRsp result) {
        if (result == null) return null;
        SmallVideoInfo info = result.getSmartVideoResult();
        if (info == null) return null;
        return info.getSearchWord();
    }

    private void initBackIcon() {
        backIconView = findViewById(R.id.svideo_sliding_page_fragment_back_iv);
        // The config resource is applied only when it is positive; otherwise the image from the
        // layout stays.
        int backIconResId = titleBarConfig.getBackIconRes();
        if (backIconResId > 0) {
            backIconView.setImageResource(backIconResId);
        }
        backIconView.setOnClickListener(this::onBackIconClick);
        setViewVisible(backIconView, titleBarConfig.isBackIconVisible());
    }

    private void initMoreIcon() {
        View moreIconView = findViewById(R.id.more_iv);
        moreIconView.setOnClickListener(this::onMoreIconClick);
        setViewVisible(moreIconView, titleBarConfig.isMoreIconVisible());
    }

    private void initSearchBar() {
        // When the config hides the bar, the stub is never inflated and searchBarView stays null.
        // The bar's setters then log a warning and return.
        if (!titleBarConfig.isSearchBarVisible()) {
            logger.warn("initSearchBarView:gone");
            return;
        }

        ViewStub viewStub = findViewById(R.id.search_bar);
        searchBarView = viewStub.inflate();
        searchBarView.setOnClickListener(this::onSearchBarClick);
    }

    private void initSearchIcon() {
        if (!titleBarConfig.isSearchIconVisible()) {
            logger.warn("SearchIconView:gone");
            return;
        }

        ViewStub viewStub = findViewById(R.id.search_icon);
        searchIconView = viewStub.inflate();
        searchIconView.setOnClickListener(this::onSearchIconClick);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_feedpage_titlebar_classic, this);
        tabLayout = findViewById(R.id.st_svideo_page_superior_tab);
        sameCityRoot = findViewById(R.id.fl_home_same_city_root);
        ViewGroup root = findViewById(R.id.fl_title_bar_classic_container);
        tabBarHelper = new TabBarHelper(root, tabLayout);
        findRoot = findViewById(R.id.fl_home_find_root);
        StatusBarUtil.adjustForStatusBar(this, R.id.top_bar_container);
    }

    /**
     * Assumes the fragment's host activity is a BaseFragmentActivity.
     */
    private boolean checkActivityLogin(Fragment fragment) {
        BaseFragmentActivity activity = (BaseFragmentActivity) fragment.getActivity();
        return ActivityUtil.checkLogin(activity);
    }

    private void setFindTabState(boolean selected) {
        TabBarHelper barHelper = tabBarHelper;
        if (barHelper != null) {
            barHelper.setFindTabActive(selected);
        }
        setHelperTabActive(selected);
    }

    /**
     * The helper must also be a ChannelPickerDialog.ChannelSource. Example: selected index 2 whose
     * item has channel id 15 returns "15". It returns "0" when there is no helper or no list.
     */
    private String getRecommendStat() {
        if (tabChangedHelper == null) return "0";
        ChannelPickerDialog.ChannelSource source = (ChannelPickerDialog.ChannelSource) tabChangedHelper;
        List channels = source.getChannelList();
        int index = source.getSelectedIndex();
        return channels == null
                ? "0"
                : String.valueOf(((BeautyShapeAdapter.ChannelItem) channels.get(index)).getChannelId());
    }

    /**
     * Returns 0 if the tab layout, its pager or its adapter is null.
     */
    private int getTabCount() {
        return NullableChain.of(tabLayout)
            .map(SlidingTabLayout::getCurViewPager)
            .map(ViewPager::getAdapter)
            .map(PagerAdapter::getCount)
            .orElse(0);
    }

    /**
     * Restores the find tab title to the default find string.
     */
    private void showFindTab() {
        if (tabChangedHelper != null) {
            tabChangedHelper.showFindTab();
        }
        setFindTabTitle(ResourceUtil.getString(R.string.tab_host_find));
    }

    private void initData() {
        sameCityTab = new SameCityTabHelper(sameCityRoot);
        sameCityDataView = new SameCityDataView(getContext(), tabLayout, this);
        findTab = new FindTabHelper(findRoot);
        new TitleBarEventBinder(this).bind();
    }

    private void setSameCityTabState(boolean selected) {
        TabBarHelper barHelper = tabBarHelper;
        if (barHelper != null) {
            barHelper.setSameCityTabActive(selected);
        }
        setHelperTabActive(selected);
    }

    /**
     * Reset path for same-city: sets the title to the study text, selects sub-tab 1 when a holder
     * exists, and notifies the helper.
     */
    private void onSameCityTabSelected() {
        TextView view = tabLayout.getTitleViewByPosition(TAB_SAME_CITY);
        view.setText(TabTitleFormatter.format(ResourceUtil.getString(R.string.study)));
        SameCityDataViewHolder holder = sameCityDataView.getHolder();
        if (holder != null) holder.selectTab(1);
        if (tabChangedHelper != null) {
            tabChangedHelper.notifyTabChanged(true);
        }
    }

    private void onBackIconClick(View v) {
        if (backIconListener != null) {
            backIconListener.onBackIconClick();
        }
    }

    private void onMoreIconClick(View v) {
        if (moreIconListener != null) {
            moreIconListener.onMoreIconClick();
        }
    }

    private void onSearchBarClick(View v) {
        if (searchBarListener != null) {
            searchBarListener.onSearchClick();
        }
    }

    private void onSearchIconClick(View v) {
        if (searchIconListener != null) {
            searchIconListener.onSearchIconClick();
        }
    }

    /**
     * Each cast relies on the event id matching its args type.
     */
    private void onEventReceived(EventId id, EventArgs args) {
        if (id == EventId.eFeedPageFindChangeTabText) {
            setFindTabTitle(((TabTextArgs) args).getText());
        } else if (id == EventId.eFeedPageFindChangeFragment) {
            FindChangeArgs fragmentArgs = (FindChangeArgs) args;
            TabBarHelper barHelper = tabBarHelper;
            if (barHelper != null) {
                barHelper.onFindFragmentChanged(fragmentArgs.isChanged());
            }
        }
    }

    private void onTabLayoutAction(int tabStub) {
        if (tabLayoutListener != null) {
            tabLayoutListener.onTabClick(tabStub);
        }
    }

    /**
     * Reports a study-tab click with code 6 only when the title does not already equal the
     * formatted study text.
     */
    private void checkStudyTabTitle() {
        TextView view = tabLayout.getTitleViewByPosition(TAB_SAME_CITY);
        String title = TabTitleFormatter.format(ResourceUtil.getString(R.string.study));
        if (view == null || title.equals(view.getText().toString())) {
            return;
        }
        EventTracker.getInstance().getTabTracker().trackStudyTabClick();
        sendTabStat(6, "");
    }

    /**
     * No-op without a helper; TabComBuilder merges the tab code and stat value.
     */
    private void sendTabStat(int tab, String stat) {
        if (tabChangedHelper != null) {
            stat = TabComBuilder.build(tab, stat);
            tabChangedHelper.onTabChanged(stat);
        }
    }

    @Override
    public void resetSameCityState() {
        sameCityDataView.reset();
    }

    @Override
    public void setBackIconAlpha(boolean isShow) {
        updateViewAlpha(isShow, backIconView);
    }

    @Override
    public void setBackVisible(boolean isShow) {
        setViewVisible(backIconView, isShow);
    }

    @Override
    public void setSearchBarAlpha(boolean isShow) {
        if (searchBarView == null) {
            logger.warn("updateSearchBarAlphaOnTabAnim:view=null");
            return;
        }
        updateViewAlpha(isShow, searchBarView);
    }

    @Override
    public void setupTabs() {
        // The strip is hidden when the config disables it or no data getter has been set yet.
        // Otherwise it binds to the getter's ViewPager.
        if (!titleBarConfig.isTabLayoutVisible() || titleBarDataGetter == null) {
            setViewVisible(tabLayout, false);
            return;
        }
        tabLayout.setDivideEquale(false);
        tabLayout.setCustomTabView(R.layout.item_sliding_svideo, R.id.tv_sliding_svideo_title);
        tabLayout.setViewPager(titleBarDataGetter.getViewPager());
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setShowDivideLine(false);
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.white));
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab turns white and the others take color_b3ffffff. At most one of
                // the three highlights is on; follow sets none.
                tabLayout.setTabViewTextColor(position, getResources().getColor(R.color.white),
                        getResources().getColor(R.color.color_b3ffffff));
                tabBarHelper.selectRecommend(position == TAB_RECOMMEND);
                tabBarHelper.selectSameCity(position == TAB_SAME_CITY);
                tabBarHelper.selectFind(position == TAB_FIND);
                onTabSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnItemClickListener(new TabItemClickListener(this));
        tabBarHelper.setChannelArrowVisible(titleBarDataGetter.isChannelPickerEnabled());
    }

    @Override
    public void refreshTabBar() {
        if (tabBarHelper != null) {
            tabBarHelper.refresh();
        }
    }

    @Override
    public void setRecommendTabTitle(String title) {
        View view = tabLayout.getTitleViewByPosition(TAB_RECOMMEND);
        if (view != null) {
            ((TextView) view).setText(title);
        }
    }

    @Override
    public void setSearchIconAlpha(boolean isShow) {
        if (searchIconView == null) {
            logger.warn("updateSearchIconAlphaOnTabAnim:view=null");
            return;
        }
        updateViewAlpha(isShow, searchIconView);
    }

    @Override
    public void updateSearchBarText(boolean isEmpty, HomePageResultRsp result) {
        if (searchBarView == null || !isEmpty) return;
        String word = getSearchWord(result);
        ((TextView)searchBarView.findViewById(R.id.tv_search_bar))
                .setText(word == null ? ResourceUtil.getString(R.string.search) : word);
    }

    @Override
    public void setTabLayoutAlpha(boolean isShow) {
        updateViewAlpha(isShow, tabLayout);
    }

    @Override
    public String getDefaultTabCom() {
        // With more than one tab, reports the recommend code 7 with stat "0"; otherwise returns an
        // empty string.
        return getTabCount() > 1 ? TabComBuilder.build(7, "0") : "";
    }

    @Override
    public int getTabLayoutVisibleState() {
        return tabLayout.getVisibility();
    }

    @Override
    public void setAdvertisements(List<AdvertisementInfo> advertisements, int key) {
        // A null list is ignored. Any other list, even an empty one, sets the flag and replaces
        // the stored contents.
        if (advertisements == null) return;
        hasAdvertisements = true;
        this.advertisements.clear();
        this.advertisements.addAll(advertisements);
    }

    @Override
    public void initViews() {
        // Each init reads titleBarConfig, so this needs the config constructor to have run.
        initBackIcon();
        initSearchIcon();
        initSearchBar();
        initMoreIcon();
    }

    @Override
    public void setSearchIconVisible(boolean isShow) {
        if (searchIconView == null) {
            logger.warn("updateSearchIconVisibility:view=null");
            return;
        }
        setViewVisible(searchIconView, isShow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 309 is forwarded to the same-city data view; other results are
        // ignored.
        if (requestCode == 309) {
            sameCityDataView.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void setTabLayoutVisible(boolean isShow) {
        setViewVisible(tabLayout, isShow);
        // Hiding clears all three tab highlights; showing leaves them as they were.
        if (!isShow) {
            tabBarHelper.selectRecommend(false);
            tabBarHelper.selectSameCity(false);
            tabBarHelper.selectFind(false);
        }
    }

    @Override
    public void release() {
        if (tabBarHelper != null) {
            tabBarHelper.release();
        }
        if (eventListener != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    @Override
    public void setOnBackIconActionListener(TitleBarActionListeners.BackIconListener listener) {
        this.backIconListener = listener;
    }

    @Override
    public void setOnTabLayoutActionListener(TitleBarActionListeners.TabLayoutListener listener) {
        this.tabLayoutListener = listener;
    }

    @Override
    public void setOnMoreIconActionListener(TitleBarActionListeners.MoreIconListener listener) {
        moreIconListener = listener;
    }

    @Override
    public void setOnSearchBarActionListener(TitleBarActionListeners.SearchBarListener listener) {
        this.searchBarListener = listener;
    }

    @Override
    public void setOnSearchIconActionListener(TitleBarActionListeners.SearchIconListener listener) {
        this.searchIconListener = listener;
    }

    @Override
    public void setTabChangedHelper(TabChangedHelper helper) {
        this.tabChangedHelper = helper;
    }

    @Override
    public void setTitleBarGetData(TitleBarView.TitleBarDataGetter getter) {
        this.titleBarDataGetter = getter;
    }

    @Override
    public void setPresenter(TitleBarPresenter presenter) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onTabEvent(Fragment fragment, int action) {
        // The recommend action with the picker enabled needs titleBarDataGetter set. It returns
        // early on a restricted screen or with no network, and it skips the dialog if it is
        // already added. executePendingTransactions commits the show at once, before the channel
        // id is passed on.
        if (action == TAB_RECOMMEND && titleBarDataGetter.isChannelPickerEnabled()) {
            if (DensityUtil.isRestrictedScreen()) return;
            if (NetworkUtils.isNetworkUnavailable()) return;
            if (channelPicker == null) {
                channelPicker = ChannelPickerDialog.newInstance(fragment);
            }
            if (channelPicker.isAdded()) return;

            FragmentManager fm = fragment.getParentFragmentManager();
            channelPicker.show(fm, "channel_picker");
            fm.executePendingTransactions();
            if (tabChangedHelper != null) {
                tabChangedHelper.setChannelId(titleBarConfig.getChannelId());
            }
        } else if (action == TAB_SAME_CITY) {
            handleSameCityTab(true);
        } else if (action == TAB_FIND) {
            handleFindTab(true);
        } else {
            // The fallback covers follow, and recommend without the picker. Follow also requires a
            // logged-in activity before the change is notified.
            if (DensityUtil.isRestrictedScreen()) return;
            if (action == TAB_FOLLOW && !checkActivityLogin(fragment)) return;
            if (tabChangedHelper != null) {
                tabChangedHelper.notifyTabChanged(true);
            }
        }
    }

    @Override
    public void setSearchBarVisible(boolean isShow) {
        if (searchBarView == null) {
            logger.warn("updateSearchBarVisibility:view=null");
            return;
        }
        setViewVisible(searchBarView, isShow);
    }

    @Override
    public void onDestroyView() {
        TitleBarDefaults.onDestroyView(this);
    }

    @Override
    public void onPageShow() {
        TitleBarDefaults.onPageShow(this);
    }

    @Override
    public void applyTabArguments(int tabIndex, int subIndex, Bundle bundle, TabChangedHelper helper) {
        TitleBarDefaults.applyTabArguments(this, tabIndex, subIndex, bundle, helper);
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        TitleBarDefaults.onUserVisibleChanged(this, visible);
    }

    @Override
    public void onPageHide() {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onOffsetChanged(int verticalOffset, int headerHeight, boolean isOffsetChanged) {

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    public void setRefreshVisible(boolean isVisible) {
        // Passes the visibility flag to TitleBarTouchHelper as this view's interactive state.
        TitleBarTouchHelper.setInteractive(this, isVisible);
    }

    @Override
    public void setSynchronizationList(List synchronizationList) {
        TitleBarDefaults.setSynchronizationList(this, synchronizationList);
    }

    @Override
    public SameCityDataView getSameCityDataView() {
        // Null if the view was built with the single-argument constructor.
        return sameCityDataView;
    }

}
