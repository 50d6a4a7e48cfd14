/*
 * Hosts the hot-ranking home page: a pager of seven ranking pages under a sliding tab strip, where
 * tab 1 shows a region that comes from device location, from the presenter, or from the user's
 * pick in a region dialog. The view is inflated once and cached, and only the first onViewCreated
 * builds the presenter, then the pager, then the tabs. Location flows from a permission request
 * through LocationUtils to presenter.requestRegionByLocation. Results come back through
 * onRegionResult or onRegionChanged into applyRegion, which retitles tab 1 and hands the region to
 * its page. The flags regionChosen and locationUnavailable decide, through canAutoLocate, whether
 * automatic updates are still accepted.
 */
package com.vv51.mvbox.home.ranking.hot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.module.LocationUtils;
import com.vv51.mvbox.home.ranking.hot.region.RegionDialogFragment;
import com.vv51.mvbox.repository.entities.HomeRankRegionBean;
import com.vv51.mvbox.selfview.NoScrollViewPager;
import com.vv51.mvbox.util.AreaDataManager;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.PermissionConstants.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

import ranklist.AlbumCompileView;

import newcomer.AnonymousRelationshipTable;

import homepage.PicsTable;

import logging.Logger;

import statistics.EventTracker;

import rankview.PlayControlCallback;

import singerrank.SingerRankFragment;

import wealthrank.WealthRankFragment;

/**
 * <p>描述：新热榜首页主页</p>
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
public class HomeHotRankingFragment extends PicsTable implements PlayControlCallback {
    /**
     * Its seven pages line up by index with tabTitles; index 1 is the region page that every
     * region check in this class tests for.
     */
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Inflated once and reused across onCreateView calls; on reuse it is detached from its old
     * parent first, since a view can have only one parent.
     */
    private View rootView;
    /**
     * True only when onCreateView inflated a new view, so onViewCreated sets up the presenter and
     * views once and skips a reused view.
     */
    private boolean viewInflated;
    /**
     * Filled only through setPresenter; showRegionUnavailable and showRegionList use it without a
     * null check, so it must be set before they run.
     */
    private HotRankingPresenter presenter;
    /**
     * Region shown on tab 1; applyRegion compares it by region id to skip repeats, and a new
     * region dialog gets it as its starting choice.
     */
    private HomeRankRegionBean currentRegion;
    /**
     * Created lazily in showRegionList and cleared on close or dismiss, so a later opening builds
     * a fresh dialog.
     */
    private RegionDialogFragment regionDialog;
    /**
     * Set when the permission request really starts, so selecting page 1 triggers it only the
     * first time.
     */
    private boolean permissionRequested = false;
    /**
     * Set when the user picks a region in the dialog; afterwards canAutoLocate is false and
     * location results are ignored.
     */
    private boolean regionChosen = false;
    /**
     * Becomes true once onRegionResult applies a region that was not located; canAutoLocate is
     * then false, and nothing in this class sets it back.
     */
    private boolean locationUnavailable = false;
    /**
     * Static, so shared by all instances and rebuilt by every setupViewPager; getPageTitle reads
     * it by index, so its order and size must match the fragment list.
     */
    private static List<String> tabTitles;

    /**
     * A log utility
     */
    private Logger logger = Logger.getLogger(HomeHotRankingFragment.class.getName());

    /**
     * Receives results from LocationUtils; a fix goes to the presenter as two strings with
     * latitude first, the reverse of this callback's parameter order, while failure and error are
     * handled alike.
     */
    private LocationUtils.LocationCallback locateCallback = new LocationUtils.LocationCallback() {
        @Override
        public void onLocated(double lng, double lat) {
            logger.logFormat("mLocateCallBack onLocated :: lng = %s, lat = %s", lng, lat);

            // 请求当前所在省的id
            presenter.requestRegionByLocation(String.valueOf(lat), String.valueOf(lng));
        }

        @Override
        public void onFailure() {
            logger.logError("mLocateCallBack onFailure");
            // Reports the region as unavailable only while auto-location is still allowed, so a
            // region already picked or settled stays untouched.
            if (canAutoLocate()) {
                showRegionUnavailable();
            }
        }

        @Override
        public void onError() {
            logger.logError("mLocateCallBack onError");
            if (canAutoLocate()) {
                showRegionUnavailable();
            }
        }
    };

    /**
     * Tab选中和非选中的字体颜色不同
     *
     * @param position
     */
    private void updateTabTextColor(int position) {
        // Called with 0 during setup and with each newly selected page; per the Javadoc, the tab
        // at position gets the first colour and the other tabs the second.
        tabLayout.setTabViewTextColor(position, ResourceUtil.getColor(R.color.color_FF4E46), ResourceUtil.getColor(R.color.color_222222));
    }

    /**
     * Asks for location permission unless a region was already picked by hand or there is no
     * activity. A true return from requestPermissions starts locating at once; otherwise the
     * callback starts locating on grant or shows the explanation dialog on denial.
     */
    private void requestLocationPermission() {
        if (regionChosen) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Marked before the request, so later selections of page 1 do not ask again, whatever the
        // outcome.
        permissionRequested = true;
        if (PermissionConstants.getInstance().requestPermissions(getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> permissions) {
                logger.logError("onPermissionsGranted");
                startLocating();
            }

            @Override
            public void onPermissionsDenied(List<String> permissions) {
                logger.logError("onPermissionsDenied");
                showPermissionDialog();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                logger.logError("onRequestPermissionsResult");
            }
        })) {
            startLocating();
        }
    }

    /**
     * 页面重新可见时，检查定位权限，权限有变化时更新地域
     */
    private void checkLocationPermissionOnResume() {
        // Runs from onResume and from onPageChanged(4). One denied location permission is enough
        // to report the region unavailable; with all granted it locates again, so a permission
        // granted outside the app takes effect on return. An empty permission list counts as
        // granted.
        if (getActivity() == null) return;
        if (!canAutoLocate()) return;             // 已手动选择地域或已确定地域，跳过

        logger.logError("checkLocationPermissionOnResume");
        boolean hasPermission = true;
        for (int i = 0; i < PermissionConstants.LOCATION_PERMISSIONS.length; i++) {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(getActivity(), PermissionConstants.LOCATION_PERMISSIONS[i])) {
                hasPermission = false;
                break;
            }
        }
        if (hasPermission) {
            startLocating(); // 已有定位权限
        } else {
            showRegionUnavailable(); // 没有定位权限
        }
    }

    /**
     * 从 ViewPager 获取指定位置的 Fragment
     */
    @Nullable
    private BaseFragment getFragmentAt(int position) {
        // Returns the instance held in the adapter's list, the same object built in
        // setupViewPager. It gives null before an adapter is set or when there are no pages; a
        // position outside 0 to 6 throws from the list lookup.
        RankPagerAdapter adapter =
                (RankPagerAdapter) viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) return null;
        return (BaseFragment) adapter.getItem(position);
    }

    /**
     * 如果 RegionDialog 正在显示，关闭它
     */
    private void dismissRegionDialog() {
        // Only an attached dialog is dismissed and cleared; a dialog created but not yet added is
        // kept.
        if (regionDialog != null && regionDialog.isAdded()) {
            regionDialog.dismiss();
            regionDialog = null;
        }
    }

    /**
     * Must run after setupViewPager: setViewPager builds the tab views from the pager, and both
     * getTitleViewByPosition(1) and the arrow update need those tabs and the pager's current item.
     * It starts with tab 0 highlighted and the region tab showing the unselected icon.
     */
    private void setupTabLayout(View view) {
        tabLayout = view.findViewById(R.id.live_square_sliding_layout);
        tabLayout.setDrawRoundrectNotUseBitmap(true);           // 使用纯色背景，不绘制图片
        tabLayout.setSelectedTabInBetween(true);           // 选项居中
        tabLayout.setCustomTabView(R.layout.item_discover_rank_title_tab, R.id.item_sliding_tab_title);
        tabLayout.setTitleTextSize(16);                    // 设置标签字体大小
        tabLayout.setSelectedIndicatorWidth(25);           // 设置指示器宽度
        tabLayout.setDrawRoundrect(true);                  // 使用绘制颜色圆角
        tabLayout.setDrawRoundImage(DrawableUtils.createRoundImage(25, 2, R.color.color_FF4E46));    // 绘制圆角所需的图片配置
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.color_FF4E46));               // 选中的颜色
        tabLayout.setDividerColors(0);                     // 去掉分隔线
        tabLayout.setViewPager(viewPager);
        // Every tab click is routed here, but onRegionTabSelected acts only on a click of tab 1
        // while page 1 is shown.
        tabLayout.setOnItemClickListener(position -> onRegionTabSelected(position));
        updateTabTextColor(0);
        updateRegionTitleArrow(false);
    }

    /**
     * The order fixes each tab index: 0 national, 1 region, 4 newcomer, matching the fragment
     * list. The region label starts as the AreaDataManager current area name until applyRegion
     * replaces it.
     */
    private static void initTabTitles(Context context) {
        tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtil.getString(R.string.home_hot_rank_national));
        tabTitles.add(AreaDataManager.getInstance(context).getCurrentArea().name);
        tabTitles.add(ResourceUtil.getString(R.string.chorus));
        tabTitles.add(ResourceUtil.getString(R.string.svideo_template_passage));
        tabTitles.add(ResourceUtil.getString(R.string.home_hot_rank_newcomer));
        tabTitles.add(ResourceUtil.getString(R.string.singer));
        tabTitles.add(ResourceUtil.getString(R.string.wealth));
    }

    /**
     * Titles are built first because the adapter's getPageTitle reads them; the pages are then
     * added in the same order as the titles.
     */
    private void setupViewPager(View view) {
        initTabTitles(getContext());

        viewPager =  view.findViewById(R.id.view_pager_home_hot_rank);
        viewPager.setScrollEnable(true);
        viewPager.setNeedAnim(true);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(AlbumCompileView.newInstance(0));  //全国
        fragments.add(AlbumCompileView.newInstance(1));  //地域
        fragments.add(AlbumCompileView.newInstance(3));
        fragments.add(AlbumCompileView.newInstance(4));
        fragments.add(AnonymousRelationshipTable.newInstance());  //新人
        fragments.add(new SingerRankFragment());  //歌手
        fragments.add(new WealthRankFragment());  //土豪

        RankPagerAdapter adapter = new RankPagerAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps every page once created, so getFragmentAt can
        // reach the region page from any tab.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each selection the tab colours and the region icon are reset and the page is
            // tracked; the first selection of page 1 requests location permission.
            @Override
            public void onPageSelected(int position) {
                updateTabTextColor(position);
                updateRegionTitleArrow(false);
                trackPageStat(position);
                if (position == 1 && !permissionRequested) {
                    requestLocationPermission();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 不可操作
     *
     * @return ture->不可操作
     */
    private boolean isFragmentUnavailable() {
        // True when the fragment is detached or has no activity; applyRegion then does nothing.
        return !isAdded() || getActivity() == null;
    }

    /**
     * Automatic region updates are accepted only while no region was picked by hand and no
     * non-located region has been applied.
     */
    private boolean canAutoLocate() {
        return !locationUnavailable && !regionChosen;
    }

    private boolean isOnRegionPage() {
        return viewPager.getCurrentItem() == 1;
    }

    /**
     * The region list opens only when tab 1 is clicked while page 1 is already current; any other
     * click does nothing here.
     */
    private void onRegionTabSelected(int position) {
        if (isOnRegionPage() && position == 1) {
            showRegionList();
            trackEvent("place", "rankhome", "choose");
        }
    }

    /**
     * Returning false removes this idle handler after one run, so each scheduled prepare runs
     * once.
     */
    private boolean onIdlePrepareRegion() {
        if (presenter != null) {
            logger.logError("prepareRegionInfo");
            presenter.prepareRegionInfo();
        }
        return false;
    }

    /**
     * Tells the presenter that location can't be used; it also runs right after setup in
     * onViewCreated and whenever the permission check fails.
     */
    private void showRegionUnavailable() {
        logger.logError("onLocationDenied");
        presenter.onLocationDenied();
    }

    /**
     * The outcome arrives in locateCallback.
     */
    private void startLocating() {
        logger.logError("onLocationGranted");
        LocationUtils.requestLocation(locateCallback);
    }

    /**
     * Retitles tab 1 and gives the region to page 1 when that page is an AlbumCompileView. A
     * region with the current id is ignored, e.g. current id 5 and a new bean with id 5 returns at
     * once with no change.
     */
    private void applyRegion(@NonNull HomeRankRegionBean region) {
        if (isFragmentUnavailable()) {
            return;
        }
        // 已经是当前地域，不需要再更新
        if (currentRegion != null && currentRegion.getRegionId() == region.getRegionId()) return;

        currentRegion = region;
        tabLayout.getTitleViewByPosition(1).setText(region.getRegionName());
        BaseFragment regionFragment =
                getFragmentAt(1);
        if (regionFragment instanceof AlbumCompileView) {
            ((AlbumCompileView) regionFragment).setRegion(region);
        }
    }

    /**
     * Queues region preparation for when this thread's message queue goes idle, so it runs after
     * the work in onResume or a page change. It is skipped without a presenter or while the
     * presenter reports a prepare in progress.
     */
    private void scheduleRegionPrepare() {
        if (presenter == null) return;
        if (presenter.isRegionPreparing()) return;
        Looper.myQueue().addIdleHandler(() -> {
            return onIdlePrepareRegion();
        });
    }

    /**
     * Only pages 0, 1 and 4 send a view event; other indexes send nothing.
     */
    private void trackPageStat(int position) {
        if (position == 0) {
            trackEvent("country", "rankhome", "country");
        } else if (position == 1) {
            trackEvent("defaultplace", "rankhome", "place");
        } else if (position == 4) {
            trackEvent("new", "rankhome", "new");
        }
    }

    private void trackEvent(String category, String page, String action) {
        EventTracker.getInstance().setCategory(category).setPage(page).setAction(action).track();
    }

    /**
     * Casts the host activity to BaseFragmentActivity, so this path assumes that host.
     */
    private void showPermissionDialog() {
        PermissionConstants.getInstance().showPermissionDialog((BaseFragmentActivity) getActivity(), ResourceUtil.getString(R.string.permision_need_dialog_location));
    }

    /**
     * Shows the dialog only while the fragment is user-visible. Without a region list yet, it
     * registers a callback that calls this method again once the list is ready, then returns. The
     * dialog is built from the current region and that list, reused while it is open, and the tab
     * icon switches to its open state.
     */
    private void showRegionList() {
        logger.logError("showRegionList: ");
        if (!getUserVisibleHint()) {
            return;
        }
        if (presenter.getRegionList() == null) {
            presenter.waitForRegionList(() -> {
                showRegionList();
            });
            return;
        }

        if (regionDialog == null) {
            regionDialog = RegionDialogFragment.newInstance(currentRegion,
                    presenter.getRegionList(), new RegionDialogFragment.RegionSelectListener() {
                        @Override
                        public void onRegionSelected(HomeRankRegionBean region) {
                            // Only a change to a different region id is tracked; choosing the
                            // current region again is not.
                            if (currentRegion == null || currentRegion.getRegionId() != region.getRegionId()) {
                                EventTracker.getInstanceWithChoice().setContent(region.getRegionName())
                                        .setSource("rankhome")
                                        .setActionType("choose").setCategory("place").setPage("rankhome").track();
                            }
                            // A manual pick turns off all later automatic updates through
                            // canAutoLocate.
                            regionChosen = true;
                            applyRegion(region);
                        }

                        @Override
                        public void onClose() {
                            // Cleared so the next opening builds a new dialog starting from the
                            // region current at that time.
                            regionDialog = null;
                            updateRegionTitleArrow(false);
                        }
                    });
        }
        if (!regionDialog.isAdded()) {
            regionDialog.show(getActivity().getSupportFragmentManager(), "articleFullHeaderDlg");
            // Runs the show transaction now, so isAdded is already true for the next check in
            // showRegionList or dismissRegionDialog.
            getActivity().getSupportFragmentManager().executePendingTransactions();
        }
        updateRegionTitleArrow(true);
    }

    /**
     * 更新地域 Tab 图标
     *
     * @param isShow true : 显示展开图标 ，false : 显示小箭头
     */
    private void updateRegionTitleArrow(boolean isShow) {
        // The icon depends on whether page 1 is current: one icon while the list is open, another
        // while it is closed, and a third on every other page.
        TextView regionTitleView = tabLayout.getTitleViewByPosition(1);
        Drawable rightDrawable;
        if (viewPager.getCurrentItem() == 1) {
            if (isShow) {
                rightDrawable = ResourceUtil.getDrawable(R.drawable.ui_rank_graymore_small_sel);
            } else {
                rightDrawable = ResourceUtil.getDrawable(R.drawable.ui_rank_graymorebutton_small_sel);
            }
        } else {
            rightDrawable = ResourceUtil.getDrawable(R.drawable.ui_rank_graymore_small_nor);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without bounds the icon would not show.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        regionTitleView.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(R.dimen.dp_4));
        regionTitleView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Pager first, tabs second, because the tab strip binds to the pager.
     */
    private void initView(View view) {
        setupViewPager(view);
        setupTabLayout(view);
    }

    /**
     * Ignored once auto updates are off. A null located region falls back to the AreaDataManager
     * current area, whose name and id fill a new bean; a null from another source reports the
     * region unavailable. A non-null region is applied, pushed into an open dialog, and, if not
     * located, locks out later automatic updates.
     */
    @Override
    public void onRegionResult(boolean isLocation, HomeRankRegionBean region) {
        if (!canAutoLocate()) return;

        if (region == null) {
            if (isLocation) {
                // 返回为空时，用 AreaDataManager 的当前地域
                AreaDataManager.AreaInfo area =
                        AreaDataManager.getInstance(getApplicationContext()).getCurrentArea();
                HomeRankRegionBean areaRegion = new HomeRankRegionBean();
                areaRegion.setRegionName(area.name);
                areaRegion.setRegionId(area.id);
                applyRegion(areaRegion);
            } else {
                showRegionUnavailable();
            }
            return;
        }

        applyRegion(region);

        if (regionDialog != null && regionDialog.isAdded()) {
            regionDialog.updateRegion(region);
        }

        // 非定位得到的地域，之后不再自动更新地域
        locationUnavailable = !isLocation;
    }

    @Override
    public void setPresenter(HotRankingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Refreshes only the current page, and only when it is an attached AlbumCompileView, that is
     * pages 0 to 3; other pages are left alone.
     */
    @Override
    public void onRefresh(boolean isForceRefresh) {
        BaseFragment currentFragment =
                getFragmentAt(viewPager.getCurrentItem());
        if (currentFragment instanceof AlbumCompileView && currentFragment.isAdded()) {
            ((AlbumCompileView) currentFragment).refresh();
        }
    }

    /**
     * Every call schedules a region prepare; position 4 repeats the location permission check, and
     * any other position closes an open region dialog.
     */
    @Override
    public void onPageChanged(int position) {
        logger.logError("changePage : " + position);
        scheduleRegionPrepare();
        if (position == 4) {
            checkLocationPermissionOnResume();
        } else {
            dismissRegionDialog();
        }
    }


    /**
     * Goes through viewPager, so it works only after setupViewPager has run.
     */
    @Override
    public Context getApplicationContext() {
        return viewPager.getContext().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and sets viewInflated; later calls return the cached view
        // detached from its old parent and clear the flag.
        if (rootView == null) {
            viewInflated = true;
            rootView = inflater.inflate(R.layout.fragment_home_hot_rank, container, false);
        } else {
            viewInflated = false;
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so a permission change made outside the app is picked up.
        scheduleRegionPrepare();
        checkLocationPermissionOnResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.logError("onViewCreated: " + this);
        // A reused view is already set up; skipping avoids a second presenter and duplicate
        // listeners.
        if (!viewInflated) {
            return;
        }
        // The new object is not stored here; the presenter field is filled only through
        // setPresenter.
        new HotRankingPresenterImpl(getActivity(), this);
        initView(view);
        // Right after setup the presenter is told location is unavailable; the permission check in
        // onResume comes after this.
        showRegionUnavailable();
    }

    /**
     * Ignored once auto updates are off; a null region asks the presenter for a region with null
     * coordinates.
     */
    @Override
    public void onRegionChanged(HomeRankRegionBean region) {
        if (!canAutoLocate()) return;

        if (region != null) {
            applyRegion(region);
        } else {
            presenter.requestRegionByLocation(null, null);
        }
    }

    @Override
    public String getPageName() {
        return "rankhome";
    }

    /**
     * Serves the fixed list built in setupViewPager; a null list counts as zero pages.
     */
    public static class RankPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        RankPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is read from the static tabTitles at the same index as the page.
            return tabTitles.get(position);
        }
    }
}
