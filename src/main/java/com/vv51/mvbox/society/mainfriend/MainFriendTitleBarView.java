/*
 * Builds the two-tab title bar for the friend page and keeps its widgets in step with a ViewPager
 * supplied by setTitleBarGetData. Construction inflates the layout into this view, looks up the
 * inherited tab layout, search cover image and local Lottie "more" view, binds their clicks,
 * creates a TitleBarPresenter and registers one login listener with the EventCenter. setupTabs
 * attaches the pager; during a swipe the scroll fraction drives the search icon alpha, the Lottie
 * progress and both tab colors, and on selection the final state is set, a tab code is sent to the
 * TabChangedHelper and the presenter is told. release removes the login listener and releases the
 * presenter.
 */
package com.vv51.mvbox.society.mainfriend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.feedpage.titlebar.bigscreen.BaseBigScreenTitleBarView;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import com.vv51.mvbox.R;

import feedtabs.TabChangedHelper;
import feedtabs.TabComBuilder;

import java.util.List;

import titlebarapi.TitleBarActionListeners;
import titlebarapi.TitleBarDefaults;
import titlebarapi.TitleBarMoreIconHelper;
import feedtitlebar.TitleBarView;

import logging.Logger;

import samecity.SameCityDataViewHolder;

import synchronization.SynchronizationItem;

import friendtab.TabItemClickListener;

import presenter.TitleBarPresenter;

import morefeature.MoreFeaturePopup;

import tracking.EventTracker;

import events.EventArgs;
import events.EventListener;

public class MainFriendTitleBarView extends BaseBigScreenTitleBarView {

    private static final Logger logger = Logger.getLogger(MainFriendTitleBarView.class);

    private LottieAnimationView moreFeatureView;
    private TabChangedHelper tabChangedHelper;
    private TitleBarView.TitleBarDataGetter tabDataSource;
    private List<SynchronizationItem> synchronizationList;

    private TitleBarActionListeners.SearchBarListener searchBarActionListener;
    private TitleBarActionListeners.TabLayoutListener tabLayoutActionListener;

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private EventListener eventListener;

    private TitleBarPresenter titleBarPresenter;

    /**
     * The field initializer for eventCenter has already run before the delegated constructor body,
     * so listener registration uses that instance; the later assignment happens after
     * registration.
     */
    public MainFriendTitleBarView(@NonNull Context context) {
        this(context, null);
        eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    }

    /**
     * Order matters: initViews needs the inflated children, and initPresenter casts the context to
     * BaseFragmentActivity, so any other context type throws ClassCastException here.
     */
    public MainFriendTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_feedpage_main_friend_titlebar, this);
        initViews();
        initPresenter(view);
        registerLoginListeners();
    }

    /**
     * A single listener object covers all three events so release can remove it with one call.
     */
    private void registerLoginListeners() {
        eventListener = (id, args) -> onLoginEvent(id, args);
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eLogout, eventListener);
        eventCenter.addListener(EventId.eMutiLogin, eventListener);
    }

    /**
     * Forwards to the tab layout listener as if the user had tapped the tab at index; it does
     * nothing when no listener is set.
     */
    public static void selectTab(MainFriendTitleBarView view, int index) {
        view.onTabLayoutSelected(index);
    }

    /**
     * NaN alphas are ignored, and setAlpha is only called when the value actually changes.
     */
    private void setHeaderAlpha2(float alpha) {
        if (moreFeatureView == null || Float.isNaN(alpha)) {
            return;
        }
        if (moreFeatureView != null && moreFeatureView.getAlpha() != alpha) {
            moreFeatureView.setAlpha(alpha);
        }
    }

    /**
     * Tab 0 and tab 1 each get their own color pair blended by the same scroll fraction, so both
     * tabs fade together while swiping.
     */
    private void updateTabColors(float alpha) {
        tabLayout.setTabViewTextColor(0,
                ResourceUtil.getColor(R.color.color_b3ffffff),
                ResourceUtil.getColor(R.color.color_ff4e46), alpha);

        tabLayout.setTabViewTextColor(1,
                ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.gray_222222), alpha);
    }

    /**
     * Position 0 uses red when selected; every other position uses white.
     */
    private int getSelectedTabTextColor(int position) {
        return position == 0 ? ResourceUtil.getColor(R.color.color_ff4e46) : ResourceUtil.getColor(R.color.white);
    }

    /**
     * Unselected colors mirror the selected ones: dark gray for position 0, translucent white for
     * the rest.
     */
    private int getUnselectedTabTextColor(int position) {
        return position == 0 ? ResourceUtil.getColor(R.color.gray_222222) : ResourceUtil.getColor(R.color.color_b3ffffff);
    }

    private void initPresenter(View view) {
        titleBarPresenter = new TitleBarPresenter(view, (BaseFragmentActivity) getContext());
    }

    /**
     * This returns false until a data getter with a non-null pager is set.
     */
    private boolean isFirstPageShown() {
        return tabDataSource != null && tabDataSource.getViewPager() != null && tabDataSource.getViewPager().getCurrentItem() == 0;
    }

    /**
     * Starts true so that onTabPageChanged can skip tracking for the first selection it sees.
     */
    private boolean isFirstLoad = true;
    /**
     * "f" maps to page tag -100 and anything else maps to 4, both with a null position key;
     * selecting page 1 passes "dy", which builds the code from (4, null).
     */
    private void onTabPageChanged(String com) {
        if ("f".equals(com)) {
            notifyTabChanged(-100, null);
        } else {
            notifyTabChanged(4, null);
        }
        // the initial selection is not reported
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            EventTracker.create().setTabCom(com).report();
        }
    }

    private void onSearchClick(View view) {
        if (searchBarActionListener != null) {
            searchBarActionListener.onSearchClick();
        }
    }

    private void onTabLayoutSelected(int position) {
        if (tabLayoutActionListener != null) {
            tabLayoutActionListener.onTabClick(position);
        }
    }

    /**
     * The popup is told whether the first pager page is current, read from the tab layout's pager
     * at click time.
     */
    private void onMoreClick(View view) {
        // 更多功能菜单
        new MoreFeaturePopup().show((BaseFragmentActivity) view.getContext(),
                moreFeatureView,
                tabLayout.getCurViewPager().getCurrentItem() == 0);
    }

    /**
     * eLogout and eMutiLogin are both handled as a logout; any other id is ignored.
     */
    private void onLoginEvent(EventId eid, EventArgs e) {
        if (eid == EventId.eLoginOk) {
            titleBarPresenter.onLoginOk();
        } else if (eid == EventId.eLogout || eid == EventId.eMutiLogin) {
            titleBarPresenter.onLogout();
        }
    }

    /**
     * Does nothing until setTabChangedHelper has supplied a helper.
     */
    private void notifyTabChanged(int pageTag, String tPosKey) {
        if (tabChangedHelper == null) {
            return;
        }
        String com = TabComBuilder.build(pageTag, tPosKey);
        tabChangedHelper.onTabChanged(com);
    }

    /** 绑定点击事件 */
    void bindViewListeners() {
        // The cover image acts as the search button, and onPageSelected turns its clickability off
        // on page 0.
        coverImage.setOnClickListener(v -> onSearchClick(v));

        tabLayout.setOnItemClickListener(new TabItemClickListener(this));

        moreFeatureView.setOnClickListener(v -> onMoreClick(v));
    }

    @Override
    public void refreshFeed() {
        titleBarPresenter.refresh(true);
    }

    /**
     * tabDataSource is dereferenced without a check, so setTitleBarGetData must be called before
     * this.
     */
    @Override
    public void setupTabs() {
        tabLayout.setDivideEquale(false);
        tabLayout.setCustomTabView(R.layout.item_sliding_svideo, R.id.tv_sliding_svideo_title);
        tabLayout.setViewPager(tabDataSource.getViewPager());
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setShowDivideLine(false);
        tabLayout.setSelectedIndicatorColors(
                ResourceUtil.getColor(R.color.color_ff4e46),
                ResourceUtil.getColor(R.color.white));

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 0 && positionOffset < 1) {
                    if (positionOffset > 0.98f) {
                        positionOffset = 1.0f;
                    }
                    coverImage.setAlpha(positionOffset);
                    moreFeatureView.setProgress(positionOffset);
                    updateTabColors(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                logger.log("onPageSelected : " + position);
                coverImage.setClickable(position != 0);
                coverImage.setAlpha(position == 0 ? 0f : 1f);
                tabLayout.setTabViewTextColor(position,
                        getSelectedTabTextColor(position),
                        getUnselectedTabTextColor(position));
                tabLayout.setTextShadowLayer(3, 0, 2, position == 0?ResourceUtil.getColor(R.color.transparent):ResourceUtil.getColor(R.color.color_4D000000));
                moreFeatureView.setProgress(position == 0 ? 0f : 1f);
                resetHeader();
                onTabPageChanged(position == 0 ? "f" : "dy");
                titleBarPresenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public int getTabLayoutVisibleState() {
        return VISIBLE;
    }

    @Override
    public void setOnSearchBarActionListener(TitleBarActionListeners.SearchBarListener l) {
        searchBarActionListener = l;
    }

    @Override
    public void setTabLayoutVisible(boolean visible) {

    }

    @Override
    public void setSearchVisible(boolean visible) {

    }

    @Override
    public void setSearchEnabled(boolean visible) {

    }

    @Override
    public void setMoreVisible(boolean visible) {

    }

    @Override
    public void setOnTabLayoutActionListener(TitleBarActionListeners.TabLayoutListener l) {
        tabLayoutActionListener = l;
    }

    @Override
    public void setTabEnabled(boolean isEnable) {

    }

    @Override
    public void setTitleText(String title) {

    }

    @Override
    public void setBackVisible(boolean visible) {

    }

    @Override
    public void setRedDotVisible(boolean visible) {

    }

    @Override
    public void setOnBackIconActionListener(TitleBarActionListeners.BackIconListener l) {

    }

    @Override
    public void setOnSearchIconActionListener(TitleBarActionListeners.SearchIconListener l) {

    }

    @Override
    public SameCityDataViewHolder.SameCityView getSameCityDataView() {
        return TitleBarDefaults.getSameCityDataView(this);
    }

    @Override
    public void setFragment(Fragment fragment, int oldTabLayoutVisibleState) {

    }

    @Override
    public void setOnMoreIconActionListener(TitleBarActionListeners.MoreIconListener l) {
        TitleBarMoreIconHelper.setOnMoreIconActionListener(this, l);
    }

    @Override
    public void setSynchronizationList(List<SynchronizationItem> list) {
        synchronizationList = list;
    }

    @Override
    protected void setHeaderAlpha(float alpha) {
        super.setHeaderAlpha(alpha);
        if (isFirstPageShown()) {
            setCoverAlpha(0f);
        }
        setHeaderAlpha2(alpha);
    }

    @Override
    public void setTabChangedHelper(TabChangedHelper helper) {
        this.tabChangedHelper = helper;
    }

    @Override
    public void setTitleBarGetData(TitleBarView.TitleBarDataGetter pagerProvider) {
        this.tabDataSource = pagerProvider;
    }

    @Override
    public void release() {
        if (titleBarPresenter != null) {
            titleBarPresenter.release();
        }
        if (eventListener != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    @Override
    public void resetHeader() {

    }

    @Override
    public String getDefaultTabCom() {
        return TabComBuilder.build(4, "");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initViews() {
        contentContainer = findViewById(R.id.fl_svideo_page_superior_tab);
        tabLayout = findViewById(R.id.st_svideo_page_superior_tab);
        coverImage = findViewById(R.id.search_icon);
        moreFeatureView = findViewById(R.id.lav_main_friend_more_feature);

        bindViewListeners();
        StatusBarUtil.applyStatusBarPadding(this, R.id.top_bar_container);
    }
}
