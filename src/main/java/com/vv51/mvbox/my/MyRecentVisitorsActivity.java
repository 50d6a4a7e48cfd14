/*
 * Shows who visited a user's space and who visited their works, as two tabbed lists in a
 * ViewPager: tab 0 is space visitors and tab 1 is work visitors. onCreate gets the services and
 * then calls initViews, setup and initData in that order. initViews builds the pages and adapters,
 * setup attaches the refresh and load-more callbacks, and initData picks the target user and
 * starts the first load of both tabs. Each request goes through the HTTP data source and is
 * observed on the main thread. Its result is merged in place into the list that tab's adapter
 * renders, and then load-more state and the tab titles with totals are recomputed. Optional visit
 * caps from DataLimitCfg can append a marker entry and stop paging.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.obleria.base.model.UserInfo;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.adapter.ZoneVisitorAdapter;
import com.vv51.mvbox.adapter.WorkVisitorAdapter;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser2;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkVisitor;
import com.vv51.mvbox.repository.entities.http.WorkVisitorsRsp;
import com.vv51.mvbox.repository.entities.http.ZoneVisitorsRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.settings.SettingsStealthAccessActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfg;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import statistics.EventTracker;
import request.VisitorRequest;

@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout", isDark = true)
public class MyRecentVisitorsActivity extends BaseFragmentActivity {
    private Logger logger = Logger.create(getClass());
    /**
     * Page index of the works tab; the space tab is compared against a literal 0 throughout.
     */
    private final int tabType = 1;

    private UserInfo currentUser;
    private Conf conf;
    private LoginManager loginManager;
    private Status status;
    private DataSourceHttpApi httpApi;
    /**
     * Holds the per-type visit caps; when the config or an item is null, that tab has no cap and
     * never gets a marker entry.
     */
    private DataLimitCfg dataLimitCfg;
    private RepositoryService repositoryService;
    private View vipVisitorView;
    private View vipClickView;

    private Bundle intentExtras;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private WelcomePagerAdapter pagerAdapter;
    /**
     * Page order defines tab indices: the space page is added first (0) and the works page second
     * (1).
     */
    private List<View> pageViews = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Empty-state texts indexed like the tabs: element 0 for space, element 1 for works.
     */
    private String[] emptyHints;
    private RelativeLayout loadingContainer;
    private EmptyLayout zoneEmptyLayout;
    private EmptyLayout worksEmptyLayout;

    private PreLoadSmartRecyclerView zoneRecyclerView;
    private PreLoadSmartRecyclerView worksRecyclerView;
    private FrameLayout zoneContainer;
    private FrameLayout worksContainer;

    private ZoneVisitorAdapter zoneAdapter;
    private WorkVisitorAdapter worksAdapter;
    OnRefreshListener zoneRefreshListener;
    OnRefreshListener worksRefreshListener;
    OnLoadMoreListener zoneLoadMoreListener;
    OnLoadMoreListener worksLoadMoreListener;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * These lists are handed to the adapters at construction and are only changed in place here
     * (clear, addAll, add), each change followed by notifyDataSetChanged.
     */
    private List<SpaceUser2> zoneVisitors = new ArrayList<>();
    private List<WorkVisitor> workVisitors = new ArrayList<>();
    private String userId = "";

    /**
     * Paging state per tab: a new object on a fresh load, reset() before a load-more, and
     * rollback() when a load-more fails.
     */
    private VisitorRequest zoneRequest;
    private VisitorRequest worksRequest;


    /**
     * Totals from the last successful response, used for the tab titles and, capped by the config,
     * as the paging limit; they stay 0 until a response arrives.
     */
    private int zoneTotal;
    private int worksTotal;
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Cursor for works paging: the sort number of the last work visitor received. A fresh load
     * clears it, and an empty page leaves it unchanged.
     */
    private String lastSortNo;

    private Handler handler;

    /**
     * Builds the listeners in the constructor so they already exist when setup attaches them; each
     * one only forwards to a private handler.
     */
    public MyRecentVisitorsActivity() {
        zoneRefreshListener = (refreshLayout) -> onZoneRefresh(refreshLayout);

        worksRefreshListener = (refreshLayout) -> onWorksRefresh(refreshLayout);

        zoneLoadMoreListener = (refreshLayout) -> onZoneLoadMore(refreshLayout);

        worksLoadMoreListener = (refreshLayout) -> onWorksLoadMore(refreshLayout);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the tab switch as "zone" for position 0 and "works" for any other
                // position.
                EventTracker.tabBuilder()
                    .target(0==position?"zone":"works")
                    .report();
                // Re-checks the empty view of the tab now shown, since its list may have been
                // filled or cleared while it was off screen.
                if (0 == position) {
                    setZoneEmptyVisible(zoneVisitors == null || zoneVisitors.isEmpty());
                }
                if (1 == position) {
                    setWorksEmptyVisible(workVisitors == null || workVisitors.isEmpty());
                }

                // Rebuilds the tab strip and then colors the selected tab with the accent color
                // and every other tab gray.
                tabLayout.populateTabStrip();
                tabLayout.setTabViewTextColor(position, getResources().getColor(R.color.ffe65048),
                        getResources().getColor(R.color.theme_text_color_gray));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Message 1 stands for "network unavailable": it shows a toast and ends the spinners of
        // whichever tab is visible when the message is handled. Any other message is left
        // unhandled by returning false.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    ToastUtil2.show(MyRecentVisitorsActivity.this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                    finishPageLoad(viewPager.getCurrentItem());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reports a page event and then opens the page with the target id under the "userID" extra; an
     * empty id later falls back to the logged-in user.
     */
    public static void launch(BaseFragmentActivity activity, String userId) {
        EventTracker.builder()
            .type("visitors")
            .page("recentvisitors")
            .report();
        Intent intent = new Intent(activity, MyRecentVisitorsActivity.class);
        intent.putExtra("userID", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of restoring, so the lists are only ever
        // built from a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_my_recent_visitors);
        // The caps are read once here, so later config changes do not reach an open page.
        dataLimitCfg = ClipboardHelper.getDataLimitCfg();
        loginManager = getServiceProvider(LoginManager.class);
        conf = getServiceProvider(Conf.class);
        status = getServiceProvider(Status.class);
        repositoryService = getServiceProvider(RepositoryService.class);
        httpApi = repositoryService.getDataSource(DataSourceHttpApi.class);

        // The logged-in user is kept as the fallback target when the intent carries no user id.
        currentUser = loginManager.queryUserInfo();
        intentExtras = getIntent().getExtras();

        // This order matters: initViews creates the views and adapters, setup attaches listeners
        // to them, and initData calls worksAdapter.setUserId and starts the requests.
        initViews();
        setup();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before teardown so that their callbacks stop reaching this
        // activity's views.
        unsubscribeAll();
        super.onDestroy();
    }

    /**
     * When the list has reached the configured space-visit count, appends an empty SpaceUser2
     * bound to that cap item. For example, with a count of 50, a list of 50 grows to 51 entries,
     * while a list of 49 is left unchanged.
     */
    private void addZoneLimitItem(List<SpaceUser2> spaceUserList) {
        DataLimitCfgItem spaceUserVisit = getSpaceUserVisit();
        if (spaceUserVisit != null && ListUtils.size(spaceUserList) >= spaceUserVisit.getCount()) {
            SpaceUser2 spaceUser2 = new SpaceUser2();
            spaceUser2.setBindDataLimitItem(spaceUserVisit);
            spaceUserList.add(spaceUser2);
        }
    }

    private void addWorksLimitItem(List<WorkVisitor> visitorList) {
        DataLimitCfgItem spaceAvVisit = getSpaceAvVisit();
        if (spaceAvVisit != null && ListUtils.size(visitorList) >= spaceAvVisit.getCount()) {
            WorkVisitor workVisitor = new WorkVisitor();
            workVisitor.setBindDataLimitItem(spaceAvVisit);
            visitorList.add(workVisitor);
        }
    }

    /**
     * Returns the works-visit cap, or null when the config or the item is missing.
     */
    private DataLimitCfgItem getSpaceAvVisit() {
        return (null != dataLimitCfg && null != dataLimitCfg.getSpace_av_visit()) ? dataLimitCfg.getSpace_av_visit() : null;
    }

    private DataLimitCfgItem getSpaceUserVisit() {
        return (null != dataLimitCfg && null != dataLimitCfg.getSpace_user_visit()) ? dataLimitCfg.getSpace_user_visit() : null;
    }

    /**
     * Returns the smaller of the configured count and the server total, or just the total when no
     * cap exists. For example, a count of 50 with a total of 120 gives 50, and with a total of 30
     * gives 30.
     */
    private int getZoneLimit() {
        DataLimitCfgItem spaceUserVisit = getSpaceUserVisit();
        if (spaceUserVisit != null) {
            return spaceUserVisit.getCount() < zoneTotal ? spaceUserVisit.getCount() : zoneTotal;
        } else {
            return zoneTotal;
        }
    }

    private int getWorksLimit() {
        DataLimitCfgItem spaceAvVisit = getSpaceAvVisit();
        if (spaceAvVisit != null) {
            return spaceAvVisit.getCount() < worksTotal ? spaceAvVisit.getCount() : worksTotal;
        } else {
            return worksTotal;
        }
    }

    /**
     * Skips null and already finished subscriptions; the list itself is kept as it is.
     */
    private void unsubscribeAll() {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                logger.debug("unSubscription");
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Uses the id from the intent, then the logged-in user's id, then "" if neither is present.
     * requestWorks does nothing for an empty id.
     */
    private void initData() {

        userId = intentExtras.getString("userID");
        if (StringUtils.isEmpty(userId)) {
            userId = null != currentUser ? currentUser.getStringUserId() : "";
        }

        worksAdapter.setUserId(userId);
        // Starts the first load of both tabs from the beginning, with the loading overlay shown.
        requestZone(true, true);
        requestWorks(true, true);
    }

    private void initViews() {
        setActivityTitle(getString(R.string.my_space_guest));
        setBackButtonEnable(true);
        tabTitles.add(getString(R.string.zone_share));
        tabTitles.add(getString(R.string.works));
        emptyHints = new String[]{getString(R.string.noboay_visit_your_space), getString(R.string.noboay_head_your_work)};

        // Each tab inflates its own copy of the same layout, so the same view ids are looked up
        // within each page root.
        View zoneLayout = View.inflate(this, R.layout.item_preload_refresh_recycler, null);
        View loveWorkLayout = View.inflate(this, R.layout.item_preload_refresh_recycler, null);

        zoneContainer = (FrameLayout) zoneLayout.findViewById(R.id.fl_preload_recycler_root);
        worksContainer = (FrameLayout) loveWorkLayout.findViewById(R.id.fl_preload_recycler_root);

        zoneRecyclerView = (PreLoadSmartRecyclerView) zoneLayout.findViewById(R.id.preload_refresh_recycler);
        worksRecyclerView = (PreLoadSmartRecyclerView) loveWorkLayout.findViewById(R.id.preload_refresh_recycler);

        zoneEmptyLayout = (EmptyLayout) zoneLayout.findViewById(R.id.fl_preload_recycler);
        worksEmptyLayout = (EmptyLayout) loveWorkLayout.findViewById(R.id.fl_preload_recycler);

        zoneAdapter = new ZoneVisitorAdapter(this, zoneVisitors);
        worksAdapter = new WorkVisitorAdapter(this, workVisitors);

        zoneRecyclerView.setAdapter(zoneAdapter);
        worksRecyclerView.setAdapter(worksAdapter);

        RecyclerBinder.bind(zoneRecyclerView.getRecyclerView()).attach(zoneAdapter);
        RecyclerBinder.bind(worksRecyclerView.getRecyclerView()).attach(worksAdapter);

        pageViews.add(zoneLayout);
        pageViews.add(loveWorkLayout);

        //tab pager
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_recent_visitors);
        viewPager = (ViewPager) findViewById(R.id.vp_recent_visitors);
        // The limit equals the page count, so neither page is torn down. A response can then
        // update an off-screen tab's list.
        viewPager.setOffscreenPageLimit(pageViews.size());

        pagerAdapter = new WelcomePagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth(83);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.ffe65048));
        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(), getResources().getColor(R.color.ffe65048),
                getResources().getColor(R.color.theme_text_color_gray));

        loadingContainer = (RelativeLayout) findViewById(R.id.rl_social_attention);

        // vip开通查看隐身足迹 start
        vipVisitorView = findViewById(R.id.rl_stealthaccess_vip_visitor);
        vipClickView = findViewById(R.id.tv_stealthaccess_vip_visitor_click);


        // Shows the VIP banner only to a logged-in user who is not VIP; with no login, its
        // visibility stays as the layout defines it.
        if (loginManager != null && loginManager.hasAnyUserLogin()) {
            if (!loginManager.queryUserInfo().isVip()) {
                vipVisitorView.setVisibility(View.VISIBLE);
            } else {
                vipVisitorView.setVisibility(View.GONE);
            }
        }
        // vip开通查看隐身足迹 end
    }

    /**
     * Opens the stealth-access settings from the app's current foreground activity.
     */
    private View.OnClickListener vipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SettingsStealthAccessActivity.start(getVVApplication().getCurrentActivity());
        }
    };


    /**
     * Pull-to-refresh reloads from the beginning without the overlay; both manual and automatic
     * load-more request the next page without it.
     */
    private void setup() {
        zoneRecyclerView.setOnRefreshListener(zoneRefreshListener);
        worksRecyclerView.setOnRefreshListener(worksRefreshListener);
        zoneRecyclerView.setOnLoadMoreListener(zoneLoadMoreListener);
        worksRecyclerView.setOnLoadMoreListener(worksLoadMoreListener);
        zoneRecyclerView.setAutoLoadMoreListener(this::onZoneAutoLoadMore);
        worksRecyclerView.setAutoLoadMoreListener(this::onWorksAutoLoadMore);
        vipClickView.setOnClickListener(vipClickListener);

    }

    private void onZoneAutoLoadMore() {
        requestZone(false, false);
    }

    private void onWorksAutoLoadMore() {
        requestWorks(false, false);
    }

    private void onZoneLoadMore(RefreshLayout refreshLayout) {
        requestZone(false, false);
    }

    private void onWorksLoadMore(RefreshLayout refreshLayout) {
        requestWorks(false, false);
    }

    private void onZoneRefresh(RefreshLayout refreshLayout) {
        requestZone(true, false);
    }

    private void onWorksRefresh(RefreshLayout refreshLayout) {
        requestWorks(true, false);
    }

    /**
     * Ends the refresh and load-more spinners of tab i (0 is space, 1 is works) and recomputes
     * whether load-more is allowed; any other index does nothing.
     */
    private void finishPageLoad(int i) {
        stopRefresh(i);
        stopLoadMore(i);
        updateLoadMoreState(i);
    }

    private void stopRefresh(int i) {
        if (0 == i) {
            zoneRecyclerView.finishRefresh();
        }
        if (tabType == i) {
            worksRecyclerView.finishRefresh();
        }
    }

    private void stopLoadMore(int i) {
        if (0 == i) {
            zoneRecyclerView.finishLoadMore();
        }
        if (tabType == i) {
            worksRecyclerView.finishLoadMore();
        }
    }

    private void updateLoadMoreState(int pageNo) {
        if (0 == pageNo) {
            updateZoneLoadMore();
        }
        if (tabType == pageNo) {
            updateWorksLoadMore();
        }
    }

    /**
     * Allows load-more only while fewer entries are loaded than the limit. For example, with a
     * limit of 50, 40 entries keep it enabled and 50 disable it; a total of 0 disables it
     * outright.
     */
    private void updateZoneLoadMore() {
        zoneRecyclerView.setEnableLoadMore(zoneVisitors.size() < getZoneLimit());
    }

    private void updateWorksLoadMore() {
        worksRecyclerView.setEnableLoadMore(workVisitors.size() < getWorksLimit());
    }

    /**
     * Shows or hides the base class's loading view inside the visitors container.
     */
    private void setLoading(boolean loading) {
        showLoading(loading, loadingContainer);
    }

    private void setZoneEmptyVisible(boolean visible) {
        if (visible) {
            zoneEmptyLayout.setImageViewBottomText(emptyHints[0]);
            zoneEmptyLayout.setViewVisible();
        } else {
            zoneEmptyLayout.setViewGone();
        }
    }

    private void setWorksEmptyVisible(boolean visible) {
        if (visible) {
            worksEmptyLayout.setImageViewBottomText(emptyHints[1]);
            worksEmptyLayout.setViewVisible();
        } else {
            worksEmptyLayout.setViewGone();
        }
    }

    /**
     * Leaves the toast and spinner cleanup to the handler by posting message 1.
     */
    private void sendNetworkError(boolean showLoading) {
        handler.sendEmptyMessage(1);
    }

    /**
     * Hides the overlay only for a fresh load, since a load-more never showed it, then ends tab
     * pageNo's spinners and shows a generic error toast.
     */
    private void onRequestFailed(boolean fromBeginning, int pageNo) {
        if (fromBeginning) {
            setLoading(false);
        }
        finishPageLoad(pageNo);
        ToastUtil2.show(this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
    }

    /**
     * Creates a new works request whose URL is built on demand from the current userId, page, page
     * size and account id, with a timeout of 30.
     */
    private void createWorksRequest() {
        (worksRequest = new VisitorRequest(conf) {
            @Override
            public String buildUrl() {
                // Uses an empty account id when no one is logged in.
                String accid = loginManager != null && loginManager.hasAnyUserLogin() ? loginManager.getStringLoginAccountID() : "";
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(worksRequest.getPage());
                params.add(worksRequest.getPageSize());
                params.add(accid);
                return conf.getWorkVisitorsUrl(params);
            }
        }).setTimeout(30);
    }

    private void createZoneRequest() {
        (zoneRequest = new VisitorRequest(conf) {
            @Override
            public String buildUrl() {
                String accid = loginManager != null && loginManager.hasAnyUserLogin() ? loginManager.getStringLoginAccountID() : "";
                List<Object> params = new ArrayList<>();
                params.add(userId);
                params.add(zoneRequest.getPage());
                params.add(zoneRequest.getPageSize());
                params.add(accid);
                return conf.getZoneVisitorsUrl(params);
            }
        }).setTimeout(30);
    }

    /**
     * Does nothing for an empty user id, and posts the network error when offline. A fresh load
     * uses a new request and clears the cursor. A load-more resets the existing request, or
     * creates one if none exists. The call sends userId, the lastSortNo cursor, the page size and
     * the login id.
     */
    private void requestWorks(final boolean fromBeginning, final boolean showLoading) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        if (!status.isNetAvailable()) {
            sendNetworkError(true);
            return;
        }
        setLoading(showLoading);
        if (fromBeginning) {
            createWorksRequest();
            // Clears the cursor so a fresh load does not continue from the previous list's last
            // entry.
            lastSortNo = "";
        } else {
            if (worksRequest == null) {
                createWorksRequest();
            } else {
                worksRequest.reset();
            }
        }

        String loginId = loginManager != null && loginManager.hasAnyUserLogin() ? loginManager.getStringLoginAccountID() : "";
        // Observes on the main thread because both onNext and onError update views.
        Subscription subscription = httpApi.getWorkVisitorsRsp(userId, lastSortNo, worksRequest.getPageSize(), loginId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkVisitorsRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "reqWorkVisitors");
                        if (!fromBeginning) {
                            // Only a load-more has advanced paging state to undo; a fresh load
                            // already starts from a new request.
                            worksRequest.rollback();
                        }
                        onRequestFailed(fromBeginning, 1);
                    }

                    @Override
                    public void onNext(WorkVisitorsRsp spaceRsp) {
                        // The total is stored before handling the page so that getWorksLimit in
                        // handleWorksResult uses the new value.
                        worksTotal = spaceRsp.getTotalCount();
                        List<WorkVisitor> visitorList = spaceRsp.getVisitorList();
                        if (visitorList != null && !visitorList.isEmpty()) {
                            lastSortNo = visitorList.get(visitorList.size() - 1).getSortNo();
                        }
                        handleWorksResult(fromBeginning, visitorList);
                        refreshTabTitles();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * A fresh load replaces the list and shows the empty view when nothing came back; a load-more
     * appends. An empty load-more page below the limit shows an error toast and ends the spinners;
     * at or above the limit, nothing further happens here.
     */
    private void handleWorksResult(boolean fromBeginning, List<WorkVisitor> visitorList) {
        if (fromBeginning) {
            setLoading(false);
            workVisitors.clear();
            if (visitorList != null && !visitorList.isEmpty()) {
                setWorksEmptyVisible(false);
                workVisitors.addAll(visitorList);
                // finishPageLoad runs before the marker is appended, so load-more state is based
                // on real visitors. For example, with a count of 20, a total of 100 and 20 loaded,
                // the limit is 20 and 20 < 20 is false, so load-more is disabled; the marker then
                // makes 21 entries.
                finishPageLoad(1);
                addWorksLimitItem(workVisitors);
                worksAdapter.notifyDataSetChanged();
            } else {
                setWorksEmptyVisible(true);
                finishPageLoad(1);
            }
        } else {
            if (visitorList != null && !visitorList.isEmpty()) {
                setWorksEmptyVisible(false);
                workVisitors.addAll(visitorList);
                finishPageLoad(1);
                addWorksLimitItem(workVisitors);
                worksAdapter.notifyDataSetChanged();
            } else {
                if (workVisitors.size() < getWorksLimit()) {
                    ToastUtil2.show(MyRecentVisitorsActivity.this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                    finishPageLoad(1);
                }
            }
        }
    }

    /**
     * Pages by page number from zoneRequest, unlike works, which pages by the sort-number cursor.
     * Offline handling, rollback on a failed load-more, and the result merging all mirror
     * requestWorks.
     */
    private void requestZone(final boolean fromBeginning, final boolean showLoading) {
        if (!status.isNetAvailable()) {
            sendNetworkError(true);
            return;
        }
        setLoading(showLoading);
        if (fromBeginning) {
            createZoneRequest();
        } else {
            if (zoneRequest == null) {
                createZoneRequest();
            } else {
                zoneRequest.reset();
            }
        }
        String loginId = loginManager != null && loginManager.hasAnyUserLogin() ? loginManager.getStringLoginAccountID() : "";
        // Sends userId, the page from zoneRequest, the page size and the login id.
        Subscription subscription = httpApi.getZoneVisitorsRsp(userId, zoneRequest.getPage(), zoneRequest.getPageSize(), loginId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ZoneVisitorsRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "reqZoneVisitors");
                        if (!fromBeginning) {
                            zoneRequest.rollback();
                        }
                        onRequestFailed(fromBeginning, 0);
                    }

                    @Override
                    public void onNext(ZoneVisitorsRsp spaceRsp) {
                        // The total is stored before the merge so that getZoneLimit in
                        // applyZoneVisitors sees the new value.
                        zoneTotal = spaceRsp.getTotal();
                        applyZoneVisitors(fromBeginning, spaceRsp.getSpaceUser());
                        refreshTabTitles();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Mirrors handleWorksResult for the space tab, using index 0, the space empty hint and the
     * space-visit cap.
     */
    private void applyZoneVisitors(boolean fromBeginning, List<SpaceUser2> visitors2) {
        if (fromBeginning) {
            setLoading(false);
            zoneVisitors.clear();
            if (visitors2 != null && !visitors2.isEmpty()) {
                setZoneEmptyVisible(false);
                zoneVisitors.addAll(visitors2);
                finishPageLoad(0);
                addZoneLimitItem(zoneVisitors);
                zoneAdapter.notifyDataSetChanged();
            } else {
                setZoneEmptyVisible(true);
                finishPageLoad(0);
            }
        } else {
            if (visitors2 != null && !visitors2.isEmpty()) {
                setZoneEmptyVisible(false);
                zoneVisitors.addAll(visitors2);
                finishPageLoad(0);
                addZoneLimitItem(zoneVisitors);
                zoneAdapter.notifyDataSetChanged();
            } else {
                if (zoneVisitors.size() < getZoneLimit()) {
                    ToastUtil2.show(MyRecentVisitorsActivity.this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                    finishPageLoad(0);
                }
            }
        }
    }

    /**
     * Rebuilds both titles in tab order: a total of 0 gives the plain label, and any other total
     * gives the formatted label with the count.
     */
    private void refreshTabTitles() {
        tabTitles.clear();
        if (zoneTotal == 0) {
            tabTitles.add(getString(R.string.zone_share));
        } else {
            tabTitles.add(StringFormatUtil.format(getString(R.string.zone_visitors_total), zoneTotal));
        }

        if (worksTotal == 0) {
            tabTitles.add(getString(R.string.works));
        } else {
            tabTitles.add(StringFormatUtil.format(getString(R.string.work_visitors_total), worksTotal));
        }

        // Hands the new titles to the adapter, redraws the strip, and recolors it so the current
        // tab stays highlighted.
        pagerAdapter.setTitles(tabTitles);
        tabLayout.populateTabStrip();
        tabLayout.setTabViewTextColor(viewPager.getCurrentItem(), getResources().getColor(R.color.ffe65048),
                getResources().getColor(R.color.theme_text_color_gray));

    }

    @Override
    public String pageName() {
        return "recentvisitors";
    }

}
