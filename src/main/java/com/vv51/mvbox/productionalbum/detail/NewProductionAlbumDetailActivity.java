/*
 * Shows the detail page for one work collection, identified by the id in the launching intent,
 * with its header, blurred cover background, content fragment and like, collect, comment and share
 * bars. onCreate builds the views and a presenter and asks it to load the collection. The
 * presenter reports back through onCollectionInfoLoaded, onLoadFailed, onCanLookChanged and
 * onAlbumDeleted. A successful load stores collectionInfo, which most later methods read, and
 * inflates the header, which supplies centerOperationView, so handlers that touch either one rely
 * on that first load having run. EventBus events from other screens update counts and edit data or
 * trigger reloads, and app-bar scrolling drives the title-bar alpha and the floating operation
 * bar.
 */
package com.vv51.mvbox.productionalbum.detail;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicDomainShareUtil;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.productionalbum.BaseAlbumActivity;
import com.vv51.mvbox.productionalbum.articleadd.ArticleListEvent;
import com.vv51.mvbox.productionalbum.articleadd.VideoListEvent;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.productionalbum.detail.widget.AlbumCenterOperationView;
import com.vv51.mvbox.productionalbum.detail.widget.BaseAlbumHeaderView;
import com.vv51.mvbox.productionalbum.detail.widget.ProductionTopBar;
import com.vv51.mvbox.productionalbum.detail.widget.ContactTable;
import com.vv51.mvbox.productionalbum.detail.widget.AlbumCompileContract;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.BaseFragment;

import d40.AlbumDataProvider;
import d40.AnonymousRelationshipTable;
import d40.RankingDataTable;
import d40.ReInTable;

import e40.AlbumCompileView;

import f40.AlbumCacheManager;
import album.AlbumTypeHelper;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import logging.Logger;

import g40.DownloadDao;
import g40.AvIdProvider;

import com.vv51.mvbox.dialog.NormalDialogFragment;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import events.AlbumRefreshEvent;
import jq.UploadEvent;

import com.vv51.mvbox.kroom.show.adapter.PagerFragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import mj.PlayPermission;

import org.greenrobot.eventbus.ThreadMode;

import statistics.EventTracker;

import u30.AlbumEditEvent;

import v30.NewProductionAlbumCompileActivity;

/**
 * The status bar style names views by their resource id strings, so renaming any of these ids in
 * the layout needs the same rename here.
 */
@StatusBarStyle(type = StatusBarType.PIC,
        changHeightViewId = {"tb_works_player", "fl_container", "production_top_bar_alpha"},
        needOffsetId = {"production_album_refresh_header", "blur_background_img", "product_album_background_img"})
public class NewProductionAlbumDetailActivity extends BaseAlbumActivity implements RankingDataTable, AlbumDataProvider<WorkCollectionListBean> {
    // Logger for this class, used for the can-look change, the pull-to-refresh scaling and a
    // missing collection before sharing.
    private Logger logger = Logger.create(getClass());

    // Opens the page with -1 as the not-exist tip resource, the same value readIntentExtras falls
    // back to when the extra is absent.
    public static void start(Context context, long collectionId) {
        start(context, collectionId, -1);
    }

    // Packs the id and the tip resource under the keys that readIntentExtras reads back, so both
    // sides must keep the same key strings.
    public static void start(Context context, long collectionId, int notExitTipsRes) {
        Intent intent = new Intent(context, NewProductionAlbumDetailActivity.class);
        intent.putExtra("collection_id", collectionId);
        intent.putExtra("not_exittips_res", notExitTipsRes);
        context.startActivity(intent);
    }

    // Takes a boxed Long, which is unboxed when passed on to start, and passes 0 rather than -1 as
    // the tip resource.
    public static void launch(Context context, Long collectionId) {
        start(context, collectionId, 0);
    }

    // Read from the intent, and -1 when the extra is absent; used for reloads, deletion and
    // statistics, while like and collect use the id from collectionInfo.
    private Long collectionId;
    private int notExitTipsRes;
    private SmartRefreshLayout refreshLayout;
    private ProductionTopBar normalTopBar;
    private ProductionTopBar alphaTopBar;
    // Header scroll distance in pixels, 208 dp, from which the title-bar fade range is derived in
    // onAppBarOffsetChanged.
    private int headerThreshold;
    private CoordinatorLayout coordinatorLayout;
    private BaseAlbumHeaderView headerView;
    private AppBarLayout appBarLayout;
    private AlbumCenterOperationView centerOperationView;
    // Second copy of the operation bar, outside the header, that updateFloatingOperation moves and
    // shows when the header copy scrolls up under the title bar.
    private AlbumCenterOperationView bottomOperationView;
    private Button addButton;
    private View container;
    private View titleBarCoverDown;
    private View titleBarCoverUp;

    private RelativeLayout addLayout;
    private EmptyLayout emptyLayout;
    private LoginManager loginManager;
    private Status status;
    private ReInTable presenter;
    // Null until the first successful load; most handlers and the type checks dereference it.
    private WorkCollectionListBean collectionInfo;
    private AlbumCompileView contentFragment;
    private ImageContentView blurBackgroundImg;
    private TextView titleView;
    // Sort mode of the list, read from shared preferences on load and changed by the header's sort
    // callback.
    private int listType;
    private String pageNameValue;

    private AlbumEditInfo editInfo;
    private boolean isOwner;

    // Cleared by onCanLookChanged(false), after which updateHeaderAlpha ignores scrolling so the
    // empty view keeps its title-bar look.
    private boolean canLook = true;
    // Makes showEmptyView switch the status bar to light mode only on its first call.
    private boolean firstStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once instead of being rebuilt from saved state, so the
        // page only exists when started fresh.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Extras must be read before initPresenter, which loads the collection by collectionId.
        readIntentExtras();
        setContentView(R.layout.activity_new_production_album_detail);
        // Registration here is paired with the unregister call in onDestroy; the @Subscribe
        // handlers below are delivered only while registered.
        EventBus.getDefault().register(this);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(
            LoginManager.class);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        // The remaining steps depend on order: views must be found before listeners are bound, and
        // the fragment must exist before initPresenter hands it to DownloadDao.
        initView();
        bindListeners();
        initViewPager();
        initPresenter();
    }

    private void readIntentExtras() {
        collectionId = getIntent().getLongExtra("collection_id", -1L);
        notExitTipsRes = getIntent().getIntExtra("not_exittips_res", -1);
    }

    private void initView() {
        blurBackgroundImg = (ImageContentView) findViewById(R.id.blur_background_img);
        titleBarCoverDown = findViewById(R.id.product_album_titlebar_cover_down);
        titleBarCoverUp = findViewById(R.id.product_album_titlebar_cover_up);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.production_album_smart_refresh_layout);
        // Load-more is disabled because the refresh layout is used only for pulling down to reload
        // the collection.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        // The translucent bar starts visible and the solid one hidden, matching a header that has
        // not been scrolled.
        normalTopBar = (ProductionTopBar) findViewById(R.id.production_top_bar_normal);
        normalTopBar.setVisibility(View.GONE);
        alphaTopBar = (ProductionTopBar) findViewById(R.id.production_top_bar_alpha);
        alphaTopBar.setVisibility(View.VISIBLE);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.production_album_coordinator_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.production_album_app_bar);
        // Converted once here because onAppBarOffsetChanged uses it on every scroll callback.
        headerThreshold = DensityUtil2.dip2px(this, 208);
        bottomOperationView = (AlbumCenterOperationView) findViewById(R.id.view_album_bottom_operation);
        bottomOperationView.setContentType(1);
        appBarLayout = (AppBarLayout) findViewById(R.id.production_album_app_bar);
        addButton = (Button) findViewById(R.id.btn_add);
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
        container = findViewById(R.id.fl_container);
        titleView = (TextView) findViewById(R.id.tv_title);
        // The empty view stays hidden until showEmptyView is called after a failure or a can-look
        // refusal.
        emptyLayout.setViewGone();
        findViewById(R.id.iv_back_action).setOnClickListener(this::onBackClick);
    }

    private void bindListeners() {

        // One listener serves both title bars, so whichever bar is visible behaves the same; more
        // is only acted on while the page is not finishing.
        ProductionTopBar.TopBarClickListener topBarClickListener = new ProductionTopBar.TopBarClickListener() {
            @Override
            public void onBackClick() {
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onMoreClick() {
                if (!isFinishing()) {
                    showOperationDialog();
                }
            }
        };
        alphaTopBar.setOnProductionTopBarClickListener(topBarClickListener);
        normalTopBar.setOnProductionTopBarClickListener(topBarClickListener);
        // The more button stays hidden until bindCollectionInfo finds that the logged-in user
        // created the collection.
        normalTopBar.setMoreVisibility(false);
        alphaTopBar.setMoreVisibility(false);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        addButton.setOnClickListener(this::onAddClick);
    }

    private void initViewPager() {
        // A one-page pager holds the content fragment; the single empty tab title is needed only
        // because the adapter takes titles alongside fragments.
        contentFragment = AlbumCompileView.newInstance(this);
        List<BaseFragment> fragments = new LinkedList<>();
        fragments.add(contentFragment);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_production_album);
        PagerFragmentAdapter<BaseFragment> kAlbumSquareAdapter = new PagerFragmentAdapter<>(getSupportFragmentManager());
        List<String> tabs = new ArrayList<>();
        tabs.add("");
        kAlbumSquareAdapter.setData(fragments, tabs);
        viewPager.setAdapter(kAlbumSquareAdapter);
        viewPager.setCurrentItem(0);
    }

    private void initPresenter() {
        // The presenter takes this activity as its callback target; setPresenter further down can
        // replace the instance stored here.
        presenter = new AvIdProvider(this);
        // The first load starts before the tip resources are set on the next lines.
        presenter.loadCollection(collectionId, true, true);
        presenter.setNotExistTips(notExitTipsRes);
        // Constructed with the content fragment and this activity; its reference is not kept here.
        new DownloadDao(contentFragment, this);
        presenter.setCollectSuccessTips(R.string.i18n_Added_to_Favorites_Playlist);
        presenter.setUncollectSuccessTips(R.string.i18n_Removed_from_Favorites_Songlist);
        presenter.setCollectFailedTips(R.string.small_video_album_collection_failed);
    }

    @Override
    public void onCanLookChanged(boolean canLook) {
        logger.info("onCanLooked: " + canLook);
        this.canLook = canLook;
        if (canLook) return;
        showEmptyView(ResourceUtil.getString(R.string.can_not_look), false);
    }

    @Override
    public WorkCollectionListBean getData() {
        return collectionInfo;
    }

    @Override
    public int getCurrentListType() {
        return listType;
    }

    @Override
    public void onLoadFailed(String des, boolean finish, boolean bToast) {
        if (bToast && finish) {
            finish();
            ToastUtil2.showText(des);
            return;
        }
        if (bToast) {
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableLoadMore(false);
            showEmptyView(ResourceUtil.getString(R.string.open_group_net_load_fail), true);
        }
    }

    @Override
    public void onAlbumDeleted() {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCollectionInfoLoaded(WorkCollectionListBean body, boolean isLike) {
        container.setVisibility(View.GONE);
        emptyLayout.setViewGone();
        if (body == null) {
            ToastUtil2.showRes(R.string.req_data_error);
            return;
        }
        if (body.getStatus() == 0) {
            ToastUtil2.showRes(R.string.album_is_deleted);
            return;
        }
        // Must be stored before getListType and the type checks that follow, all of which read
        // collectionInfo.
        collectionInfo = body;
        listType = getListType();
        pageNameValue = AlbumTypeHelper.getPageName(collectionInfo.getType());
        if (contentFragment != null) {
            contentFragment.setCollectionInfo(collectionInfo);
            // Only loads that pass isLike as true refresh the fragment's list; other loads just
            // hand it the new collection object.
            if (isLike) {
                contentFragment.refresh();
            }
        }
        initBackgroundCover();
        setRefreshStyle();
        fillEditInfo();
        // bindCollectionInfo inflates the header and sets centerOperationView, which the EventBus
        // count handlers later dereference.
        bindCollectionInfo();
        // The header can scroll away only when the collection has at least one work; with zero
        // works it stays pinned.
        setAppBarScrollable(collectionInfo.getZpCount() > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The operation views registered with EventBus on their own, so each is unregistered here;
        // centerOperationView is null if no load ever succeeded.
        if (bottomOperationView != null) {
            bottomOperationView.unregisterEventBus();
        }
        if (centerOperationView != null) {
            centerOperationView.unregisterEventBus();
        }
        EventBus.getDefault().unregister(this);
        AlbumCacheManager.getInstance().clear();
        if (collectionInfo != null) {
            // Posted after this page unregistered, so other subscribers receive the last state of
            // the collection when the page closes.
            EventBus.getDefault().post(collectionInfo);
        }
        shareCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results, such as the edit page started with request code 200, to the fragment
        // only while it is attached.
        if (contentFragment != null && contentFragment.isAdded()) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent uploadEvent) {
        if (uploadEvent.isSuccess() && presenter != null) {
            if (checkNetwork()) {
                presenter.loadCollection(uploadEvent.getCollectionId(), false, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumEditEvent event) {
        if (event != null) {
            refreshData();
            contentFragment.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumRefreshEvent event) {
        if (event.isSuccess()) {
            if (checkNetwork()) {
                presenter.loadCollection(event.getCollectionId(), false, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<MusicCollectionRsp.SpaceAvListBean> works) {
        List<WorksInfoBean> worksList = new ArrayList<>();
        for (MusicCollectionRsp.SpaceAvListBean authorAnthologyBean : works) {
            WorksInfoBean worksInfo = new WorksInfoBean();
            worksInfo.setAvId(String.valueOf(authorAnthologyBean.getAVID()));
            worksInfo.setCover(authorAnthologyBean.getCover());
            worksInfo.setNickName(authorAnthologyBean.getNickName());
            worksInfo.setName(authorAnthologyBean.getName());
            worksList.add(worksInfo);
        }
        if (editInfo != null) editInfo.setWorks(worksList);

        // The work count updates in one pass: the app-bar scroll flag, the stored count, both
        // operation bars and the header count all follow works.size().
        setAppBarScrollable(!works.isEmpty());

        collectionInfo.setZpCount(works.size());
        centerOperationView.bind(collectionInfo);
        bottomOperationView.bind(collectionInfo);
        headerView.updateCount(works.size(), isOwner);

        notifyNewPublish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleListEvent event) {
        if (editInfo != null) {
            editInfo.setArticles(event.getArticles());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoListEvent event) {
        if (editInfo != null) {
            editInfo.setSmallVideos(event.getVideos());
        }
        // A null event counts as zero works, which pins the app bar and sets the header count to
        // 0.
        int count = event == null ? 0 : event.getCount();
        collectionInfo.setZpCount(count);
        centerOperationView.bind(collectionInfo);
        bottomOperationView.bind(collectionInfo);

        headerView.updateCount(collectionInfo.getZpCount(), isOwner);
        setAppBarScrollable(collectionInfo.getZpCount() > 0);

        notifyNewPublish();
    }

    private void onAddClick(View view) {
        // Repeated taps on the same view inside the fast-click window are dropped.
        if (DensityUtil.isFastClick(view)) {
            return;
        }
        // Despite its name, scrollFragmentToTop asks the fragment to add works.
        scrollFragmentToTop();
    }

    // Held in a final field so bindAppBarOffset can remove this exact instance before adding it
    // again.
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener = this::onAppBarOffsetChanged;

    private void bindAppBarOffset() {
        // Removing before adding keeps one registration even though every successful load calls
        // this again.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only non-owners get the floating operation bar; owners keep the header's own bar.
        if (!isOwner) {
            updateFloatingOperation(verticalOffset);
        }
        // Music collections swap the two title-bar cover views: the up cover as soon as the header
        // moves at all, the down cover when it is fully expanded.
        if (isMusicType()) {
            if (verticalOffset < 0) {
                titleBarCoverDown.setVisibility(View.GONE);
                titleBarCoverUp.setVisibility(View.VISIBLE);
            } else {
                titleBarCoverDown.setVisibility(View.VISIBLE);
                titleBarCoverUp.setVisibility(View.GONE);
            }
        }
        // The fade range is the header threshold minus the 55 dp title bar, so 208 dp minus 55 dp
        // leaves 153 dp; a non-positive range skips the alpha update.
        int maxAlphaOffset = headerThreshold - DensityUtil.dip2px(this, 55);
        if (maxAlphaOffset <= 0) {
            return;
        }
        float scale = 1.0f;
        // Offsets are zero or negative while collapsing, so the absolute value is used; at 3x
        // density the range is 459 px, and an offset of -230 gives 230 / 459, about 0.5, while
        // -459 or beyond gives 1.0.
        int absOffset = Math.abs(verticalOffset);
        if (absOffset < maxAlphaOffset) {
            scale = absOffset * 1.0f / maxAlphaOffset;
        }
        updateHeaderAlpha(scale);

    }

    // Positions the floating operation bar as the header's operation bar scrolls behind the title bar
    private void updateFloatingOperation(int appbarVerticalOffset) {
        // Example with a 120 px bar at top 900, a 200 px title bar and an 80 px status bar:
        // miniOffset is 120 and half the bar is 60.
        int operationHeight = centerOperationView.getHeight();
        int topY = centerOperationView.getTop();
        int titleBarHeight = Math.max(normalTopBar.getHeight(), alphaTopBar.getHeight());
        int centerViewTopSpace = appbarVerticalOffset + topY;
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int miniOffset = titleBarHeight - statusBarHeight;
        int centerViewCenterOffset = operationHeight / 2;
        // At offset -880 the top space is 20, so both flags hold and the bottom bar is shown at
        // -60; at -500 (space 400) it is hidden; at -1000 (space -100) overlap fails and it is
        // shifted up by its own height but left visible.
        boolean needBottomView = centerViewTopSpace <= miniOffset - centerViewCenterOffset;
        boolean overlap = centerViewTopSpace > miniOffset - operationHeight - centerViewCenterOffset;
        if (overlap && needBottomView) {
            bottomOperationView.setTranslationY(centerViewTopSpace - statusBarHeight);
            bottomOperationView.setVisibility(View.VISIBLE);
        } else if (overlap) {
            bottomOperationView.setTranslationY(0);
            bottomOperationView.setVisibility(View.GONE);
        } else {
            bottomOperationView.setTranslationY(-bottomOperationView.getHeight());
            bottomOperationView.setVisibility(View.VISIBLE);
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Offline, the refresh ends as failed and a toast is shown; online, the spinner is closed
        // right after the load request is issued rather than when the data arrives.
        if (!status.isNetAvailable()) {
            refreshLayout.finishRefresh(false);
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
        } else {
            presenter.loadCollection(collectionId, false, true);
            refreshLayout.finishRefresh();
        }
    }

    // The ids handled here are among those registered in showOperationDialog; delete is skipped
    // while the page is finishing.
    private void onOperationClick(View v) {
        if (!checkNetwork()) return;
        int id = v.getId();
        if (id == R.id.ll_edit_info) {
            openEditPage();
        } else if (id == R.id.ll_delete_album && !isFinishing()) {
            showDeleteConfirm();
        } else if (id == R.id.ll_add) {
            scrollFragmentToTop();
        }
    }

    private void initBackgroundCover() {
        View backgroundImg = findViewById(R.id.product_album_background_img);
        View background = findViewById(R.id.view_background);
        // Only music collections use the extra background view and covers; their layout is
        // adjusted in a posted task so it runs after the blur image is laid out.
        if (isMusicType()) {
            background.setVisibility(View.VISIBLE);
            titleBarCoverDown.setVisibility(View.VISIBLE);
            blurBackgroundImg.post(() -> adjustBackgroundLayout(backgroundImg, background));
        }
    }

    private void showEmptyView(String message, boolean showRetry) {
        // The first call switches the status bar to light mode; later calls leave it as
        // updateHeaderAlpha last set it.
        if (firstStatusBar) {
            firstStatusBar = false;
            StatusBarUtil.setLightMode(getWindow(), true);
        }
        emptyLayout.setImageViewBottomText(message);
        // The retry variant also sets the empty view's type and size and adds the retry button.
        if (showRetry) {
            emptyLayout.setEmptyViewType(0);
            emptyLayout.setEmptyViewSize(1);
            emptyLayout.addBottomButton(ResourceUtil.getString(R.string.im_click_and_retry));
            emptyLayout.setBottomButtonClick(this::onRetryClick);
        }
        container.setVisibility(View.VISIBLE);
        // The top margin of status bar height plus 55 dp places the message below the title bar;
        // the cast requires the empty view's parent to be a RelativeLayout.
        int addTopMargin = StatusBarUtil.getStatusBarHeight() + DensityUtil2.dip2px(this, 55);
        ViewGroup.LayoutParams params = emptyLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) params;
        lp.topMargin = addTopMargin;
        emptyLayout.setLayoutParams(lp);
        emptyLayout.setViewVisible();
    }

    private void adjustBackgroundLayout(View backgroundImg, View background) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) blurBackgroundImg.getLayoutParams();
        ViewGroup.MarginLayoutParams bgLayoutParams = (ViewGroup.MarginLayoutParams) backgroundImg.getLayoutParams();
        ViewGroup.MarginLayoutParams viewLayoutParams = (ViewGroup.MarginLayoutParams) background.getLayoutParams();

        // The blur image is pulled 60 dp above its slot and made 400 dp tall, so it also fills the
        // area behind the status bar.
        marginLayoutParams.topMargin = -DensityUtil2.dip2px(this, 60);
        marginLayoutParams.height = ResourceUtil.dp2px(400.0f);

        // The cover starts at 127 dp and is 213 dp plus 1 px tall; 127 plus 213 is 340 dp, where
        // the plain background below begins, so the extra pixel overlaps it.
        bgLayoutParams.topMargin = ResourceUtil.dp2px(127.0f);
        bgLayoutParams.height = ResourceUtil.dp2px(213.0f) + 1;

        viewLayoutParams.topMargin = ResourceUtil.dp2px(340.0f);

        backgroundImg.setBackgroundResource(R.drawable.music_album_head_bg_cover);

        blurBackgroundImg.setLayoutParams(marginLayoutParams);
        backgroundImg.setLayoutParams(bgLayoutParams);
        background.setLayoutParams(viewLayoutParams);
    }

    private void setAppBarScrollable(boolean scrollable) {
        View child = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
        // With both flags the first app-bar child scrolls away until collapsed; with no flags it
        // cannot scroll, which is used when the collection is empty.
        lp.setScrollFlags(scrollable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED : 0);
        child.setLayoutParams(lp);
    }

    private void setRefreshStyle() {
        // Music collections get a 25-unit header inset, a 50-unit header height, a 1.2 max drag
        // rate and the listener that scales the background; others use a 1.1 drag rate.
        if (isMusicType()) {
            refreshLayout.setHeaderInsetStart(25);
            refreshLayout.setHeaderHeight(50);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setEnableOverScrollDrag(false);
            refreshLayout.setHeaderMaxDragRate(1.2f);
            refreshLayout.setDragRate(1f);
            setMultiPurposeListener();
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setEnableOverScrollDrag(false);
            refreshLayout.setHeaderMaxDragRate(1.1f);
            refreshLayout.setDragRate(1f);
        }
    }

    private void setMultiPurposeListener() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            // Restores the blur image to its normal size; called when the header finishes and when
            // a pull is cancelled, so no zoom is left behind.
            private void resetScale() {
                blurBackgroundImg.setScaleX(1f);
                blurBackgroundImg.setScaleY(1f);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean inBounds) {
                super.onHeaderFinish(header, inBounds);
                resetScale();
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float offset, int totalOffset, int indicatorMaxDragHeight, int bounceHeight) {
                super.onHeaderPulling(header, offset, totalOffset, indicatorMaxDragHeight, bounceHeight);
                // Each axis grows by the pull distance relative to that dimension, around the
                // image centre; a 120 px pull on a 1080 by 1200 px image gives about 1.11 across
                // and 1.1 down.
                float scale = 1 + totalOffset * 1.0f / blurBackgroundImg.getHeight();
                float scaleX = 1 + totalOffset * 1.0f / blurBackgroundImg.getWidth();
                blurBackgroundImg.setPivotX(blurBackgroundImg.getWidth() / 2);
                blurBackgroundImg.setPivotY(blurBackgroundImg.getHeight() / 2);
                blurBackgroundImg.setScaleX(scaleX);
                blurBackgroundImg.setScaleY(scale);
                logger.debug("headerHeight=%s extendHeight=%s offset=%s scale=%s", indicatorMaxDragHeight, bounceHeight, totalOffset, totalOffset * (1.0f - scale));
            }


            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                switch (newState) {
                    case PullDownCanceled:
                        resetScale();
                        break;
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    // Only the owner opens the edit page by tapping the header; the header's edit callback opens
    // it without that check.
    private void onHeaderClick(View view) {
        if (isOwner) {
            openEditPage();
        }
    }

    private void onHeaderEditClick(View view) {
        openEditPage();
    }

    // Sharing continues only when the blacklist check reports true.
    private void onFollowResult(boolean isFollowed) {
        if (isFollowed) {
            shareCollection();
        }
    }

    private void onRetryClick(View view) {
        // Retry does nothing while PlayPermission.check() returns false; otherwise it repeats the
        // first load with both flags true.
        if (!PlayPermission.check()) {
            return;
        }
        presenter.loadCollection(collectionId, true, true);
    }

    private void showDeleteConfirm() {
        NormalDialogFragment fragment = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.i18n_hint), ResourceUtil.getString(R.string.i18n_Tip_The_collection_cannot_be_recovered_after_being_deleted_Please_conf9e2557c9dc12423a495ff31812c7f493), 3);

        fragment.setTextGravity(17)
                .setConfirmTextColor(R.color.color_0095F6)
                .setConfirmButtonText(ResourceUtil.getString(R.string.i18n_confirm))
                .setCancelButtonText(ResourceUtil.getString(R.string.i18n_Cancel))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment d) {
                        d.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment d) {
                        if (!checkNetwork()) {
                            return;
                        }
                        presenter.deleteCollection(collectionId);
                        d.dismiss();
                        notifyNewPublish();
                    }
                }).show(getSupportFragmentManager(), "delete_confirm_dialog_tag");
    }

    public void updateHeaderAlpha(float alpha) {
        // Ignored while viewing is refused, so scrolling cannot restyle the bar over the empty
        // view.
        if (!canLook) return;
        // Values from 0 to 0.5 show the translucent bar with white icons and the title text kept;
        // above 0.5 the solid bar with black icons and hidden title text takes over, and the
        // status bar mode flips to match.
        if (alpha >= 0f && alpha <= 0.5) {
            normalTopBar.setVisibility(View.GONE);
            alphaTopBar.setVisibility(View.VISIBLE);
            alphaTopBar.setWhiteBackImg();
            alphaTopBar.setWhiteMore();
            alphaTopBar.setHideTitleTextView(false);
            alphaTopBar.setBackgroundAlpha(alpha);
            StatusBarUtil.setLightMode(getWindow(), false);

        } else {
            alphaTopBar.setVisibility(View.GONE);
            normalTopBar.setVisibility(View.VISIBLE);
            normalTopBar.setBlackBackImg();
            normalTopBar.setHideTitleTextView(true);
            normalTopBar.setBlackMore();
            normalTopBar.setBackgroundAlpha(alpha);
            StatusBarUtil.setLightMode(getWindow(), true);

        }

    }

    private void bindCollectionInfo() {
        addButton.setText(getAddButtonText());

        // Must come before the bind calls below, because it inflates the header and finds
        // centerOperationView inside it.
        initHeaderView();

        bindAppBarOffset();

        // Without a cover URL a default resource for the collection type is used; music
        // collections show the cover sharp, others blurred with a strength of 80.
        if (TextUtils.isEmpty(collectionInfo.getCoverUrl())) {
            if (isMusicType()) {
                ImageLoader2.loadResource(blurBackgroundImg, AlbumTypeHelper.getDefaultCoverRes(collectionInfo.getType()));
            } else {
                ImageLoader2.loadBlurResource(blurBackgroundImg, AlbumTypeHelper.getDefaultCoverRes(collectionInfo.getType()));
            }
        } else {
            if (isMusicType()) {
                ImageLoader2.loadUrl(blurBackgroundImg, collectionInfo.getCoverUrl(),
                        PictureSizeFormatUtil.PictureResolution.ORG_IMG);
            } else {
                ImageLoader2.loadBlurUri(blurBackgroundImg, Uri.parse(collectionInfo.getCoverUrl()), 1, 80);
            }
        }

        // Ownership is decided by comparing the logged-in user's id with the creator, and it
        // controls the more button, the add layout, header editing and the floating bar.
        if (loginManager.queryUserInfo().getUserId() == collectionInfo.getCreator()) {
            isOwner = true;
            normalTopBar.setMoreVisibility(true);
            alphaTopBar.setMoreVisibility(true);
        } else {
            isOwner = false;
            normalTopBar.setMoreVisibility(false);
            alphaTopBar.setMoreVisibility(false);
        }

        headerView.bind(collectionInfo, this::onHeaderEditClick, isOwner, listType);
        headerView.setAlbumFunctionListener(new BaseAlbumHeaderView.AlbumFunctionListener() {
            @Override
            public void onPlayAllClick() {
                if (contentFragment instanceof AnonymousRelationshipTable) {
                    contentFragment.onPlayAllClick();
                }
            }

            @Override
            public void onEditClick() {
                if (contentFragment instanceof AnonymousRelationshipTable) {
                    contentFragment.onEditClick();
                }
            }

            @Override
            public void onSortModeChange(int sortMode) {
                // The new sort mode is kept in the field, saved for this collection type and
                // passed to the fragment.
                listType = sortMode;
                saveListType(sortMode);
                if (contentFragment instanceof AnonymousRelationshipTable) {
                    contentFragment.onSortModeChange(listType);
                }
            }
        });
        normalTopBar.bind(collectionInfo);

        // The add layout is shown only to owners of non-music collections.
        if (isMusicType() || !isOwner) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }
        setAppBarScrollable(collectionInfo.getZpCount() > 0);
        centerOperationView.bind(collectionInfo);
        bottomOperationView.bind(collectionInfo);

        // One listener serves both operation bars, so the header bar and the floating bar act the
        // same way.
        AlbumCenterOperationView.ActionListener listener = new AlbumCenterOperationView.ActionListener() {

            @Override
            public void onShareClick() {
                if (!status.isNetAvailable()) {
                    ToastUtil2.showText(ResourceUtil.getString(R.string.no_net));
                    return;
                }
                // Collections with no works cannot be shared.
                if (collectionInfo.getZpCount() <= 0) {
                    ToastUtil2.showRes(R.string.share_not_support);
                    return;
                }
                // Sharing, statistics and the view report are skipped on a fast double tap or when
                // no usable current activity exists.
                if (!DensityUtil.isFastDoubleClick()) {
                    if (!ActivityUtil.checkActivity(VVApplication.getApplicationLike().getCurrentActivity())) {
                        return;
                    }
                    checkFollowThenShare();
                    statShare();
                    reportView();
                }
            }

            @Override
            public void onCommentClick() {
                if (DensityUtil.isFastDoubleClick()) return;
                if (!ActivityUtil.checkActivity(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                if (collectionInfo == null) return;
                showCommentDialog();
                statComment();
                reportView();
                notifyNewPublish();
            }

            @Override
            public void onThumbsUpClick() {
                if (DensityUtil.isFastDoubleClick()) return;
                if (!ActivityUtil.checkActivity(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                if (collectionInfo == null) return;
                if (!checkNetwork()) {
                    return;
                }
                // Statistics are sent before the state changes, so liking from state 0 reports
                // status 1 and unliking reports 0.
                statPraise();
                // The count and state change locally before the request is sent; state 0 becomes 1
                // with one more like, states 1 and 2 become 0 with one less, and any other state
                // is left as is.
                if (collectionInfo.getPraisedState() == 0) {
                    collectionInfo.setPraisedState(1);
                    collectionInfo.setPraiseTimes(collectionInfo.getPraiseTimes() + 1);
                    presenter.praise(collectionInfo.getCollectionId(), 1);
                } else if (collectionInfo.getPraisedState() == 1
                        ||collectionInfo.getPraisedState() == 2) {
                    collectionInfo.setPraisedState(0);
                    collectionInfo.setPraiseTimes(collectionInfo.getPraiseTimes() - 1);
                    presenter.praise(collectionInfo.getCollectionId(), 0);
                }
                centerOperationView.refreshPraiseState();
                bottomOperationView.refreshPraiseState();
                reportView();
                notifyNewPublish();
            }

            @Override
            public void onCollectClick() {
                if (DensityUtil.isFastDoubleClick()) return;
                if (!ActivityUtil.checkActivity(VVApplication.getApplicationLike().getCurrentActivity())) {
                    return;
                }
                if (collectionInfo == null) return;
                if (!checkNetwork()) {
                    return;
                }
                statCollect();
                // Same local-first toggle as for likes, but only states 0 and 1 are handled; the
                // count moves by one each way.
                if (collectionInfo.getCollectdState() == 0) {
                    collectionInfo.setCollectdState(1);
                    collectionInfo.setCollectTimes(collectionInfo.getCollectTimes() + 1);
                    presenter.collect(collectionInfo.getCollectionId(), 1);
                } else if (collectionInfo.getCollectdState() == 1) {
                    collectionInfo.setCollectdState(0);
                    collectionInfo.setCollectTimes(collectionInfo.getCollectTimes() - 1);
                    presenter.collect(collectionInfo.getCollectionId(), 0);
                }
                reportView();
                notifyNewPublish();
            }
        };
        centerOperationView.setCallBack(listener);
        bottomOperationView.setCallBack(listener);

        titleView.setText("");
    }

    private int getShareType() {
        // The share type depends only on the collection type.
        return AlbumTypeHelper.getShareType(collectionInfo.getType());
    }

    private String getShareImageUrl() {
        // Falls back to a default cover URL for the collection type when the collection has none.
        return !StringUtils.isEmpty(collectionInfo.getCoverUrl()) ? collectionInfo.getCoverUrl() :
                ClipboardHelper.getDefaultCoverUrl(collectionInfo.getType());
    }
    private void refreshData() {
        if (!checkNetwork()) {
            return;
        }
        presenter.loadCollection(collectionId, false, true);
    }

    private void saveListType(int type) {
        // Video collections and all other types save under separate keys in the shared
        // "album_conf" file, so essay collections share the music key.
        VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE)
                .edit()
                .putInt((isVideoType() ? "album_video_list_type" : "album_music_list_type"), type)
                .apply();
    }

    private int getListType() {
        // Must run after collectionInfo is set; defaults to 0 when nothing was saved.
        return isVideoType() ? getVideoListType() : getMusicListType();
    }

    private void fillEditInfo() {
        // Created once and refreshed with each load, so work lists set by the EventBus handlers
        // survive reloads.
        if (editInfo == null) {
            editInfo = new AlbumEditInfo();
        }
        editInfo.setTitle(collectionInfo.getName());
        editInfo.setIntroduction(collectionInfo.getDescription());
        editInfo.setCoverPath(collectionInfo.getCoverUrl());
        editInfo.setTags(collectionInfo.getTags());
        editInfo.setAlbumId(collectionInfo.getCollectionId());
    }

    private boolean isMusicType() {
        // Type 1 is treated as music, 2 as essay and 3 as video in the checks here and below.
        return collectionInfo.getType() == 1;
    }

    private boolean isEssayType() {
        return collectionInfo.getType() == 2;
    }

    private boolean isVideoType() {
        return collectionInfo.getType() == 3;
    }

    private void openEditPage() {
        // Request code 200; its result returns through onActivityResult and is passed on to the
        // content fragment.
        NewProductionAlbumCompileActivity.start(this, collectionInfo,
                AlbumTypeHelper.getEditType(getCollectionType()), 200);
    }

    private void scrollFragmentToTop() {
        // Calls addWorks on the fragment only when it is attached.
        if (contentFragment != null && contentFragment.isAdded()) {
            contentFragment.addWorks();
        }
    }

    private boolean checkNetwork() {
        // Shows the network failure toast itself, so callers just return on false.
        if (!status.isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return false;
        }
        return true;
    }

    private void reportView() {
        // When offline, the view report is dropped and another network toast is shown.
        if (!checkNetwork()) {
            return;
        }
        presenter.reportOperation(collectionId, getCollectionType());
    }

    private int getCollectionType() {
        // Falls back to type 1 when no collection has loaded yet.
        return collectionInfo != null ? collectionInfo.getType() : 1;
    }

    private String getAddButtonText() {
        // Any type other than 1, 2 or 3 also gets the small-video text.
        if (isMusicType()) {
            return ResourceUtil.getString(R.string.add_music);
        } else if (isEssayType()) {
            return ResourceUtil.getString(R.string.add_article);
        } else if (isVideoType()) {
            return ResourceUtil.getString(R.string.add_small_video);
        } else {
            return ResourceUtil.getString(R.string.add_small_video);
        }
    }

    private void showOperationDialog() {
        // An existing dialog is reused by tag and shown only if not already added, so fast taps
        // cannot open it twice.
        AlbumCompileContract dialogFragment = (AlbumCompileContract)
                getSupportFragmentManager().findFragmentByTag("bottom_item_dialog_tag");
        if (dialogFragment == null) {
            // The listener and click ids are set only on a newly created dialog; a reused one
            // keeps those set when it was created.
            dialogFragment = AlbumCompileContract.newInstance(R.layout.dialog_album_operation, isMusicType() && isOwner);
            List<Integer> ids = new ArrayList<>();
            ids.add(R.id.ll_add);
            ids.add(R.id.ll_edit_info);
            ids.add(R.id.ll_delete_album);
            ids.add(R.id.tv_cancel);
            dialogFragment.setClickIds(ids);
            dialogFragment.setOnItemClickListener(this::onOperationClick);
        }
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "bottom_item_dialog_tag");
        }

    }

    private void showCommentDialog() {
        // Reuses the comment dialog by tag in the same way; it gets the collection and the
        // presenter, so it acts on the same data as this page.
        ContactTable dialogFragment = (ContactTable) getSupportFragmentManager()
                .findFragmentByTag("comment_dialog_tag");
        if (dialogFragment == null) {
            dialogFragment = ContactTable.newInstance(new ContactTable.DialogParams(collectionInfo, presenter, 0f));
        }
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "comment_dialog_tag");
        }
    }

    private int getVideoListType() {
        // Both getters read the "album_conf" file written by saveListType, defaulting to 0.
        SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE);
        return sp.getInt("album_video_list_type", 0);
    }

    private int getMusicListType() {
        SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE);
        return sp.getInt("album_music_list_type", 0);
    }

    @Override
    public String pageName() {
        // Null until the first successful load sets it from the collection type; also used as the
        // share source.
        return pageNameValue;
    }

    @Override
    public void setPresenter(ReInTable presenter) {
        this.presenter = presenter;
    }

    private void initHeaderView() {
        // A ViewStub can be inflated only once, so the header is inflated on the first load and
        // reused after; the non-music header is pushed down by the status bar height on every
        // bind.
        if (isMusicType()) {
            if (headerView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.stub_music_album_head_view);
                headerView = (BaseAlbumHeaderView) viewStub.inflate();
            }
        } else {
            if (headerView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.stub_album_head_view);
                headerView = (BaseAlbumHeaderView) viewStub.inflate();
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight();
            headerView.setLayoutParams(layoutParams);

        }
        headerView.setOnClickListener(this::onHeaderClick);
        headerView.setProductionAlbumSmartRefreshLayout(refreshLayout, coordinatorLayout);
        // Found inside the header, so it is null until this has run for the first time.
        centerOperationView = (AlbumCenterOperationView) headerView.findViewById(R.id.cl_album_operation_center);
    }

    private void checkFollowThenShare() {
        if (collectionInfo == null) {
            logger.error("workCollectionInfoBean is null");
            return;
        }

        String id = loginManager.getStringLoginAccountID();
        // The creator id is compared as a string with the logged-in account id; the owner shares
        // directly, anyone else goes through the blacklist check first.
        if (!(collectionInfo.getCreator() + "").equals(id)) {
            new PullblackCheckedUtil().checkBlacklist(PullblackCheckedUtil.OperationType.FOLLOW_OP, collectionInfo.getCreator() + "", isFollowed -> {
                onFollowResult(isFollowed);
            });
        } else {
            shareCollection();
        }
    }

    private OpenShareAPI.IOpenShareAPICallback shareCallback;

    private void shareCollection() {
        // The bundle keys are what the share dialog reads; the copy link is built from the
        // collection name, the creator nickname and the share domain of the album URL.
        Bundle bundle = new Bundle();
        bundle.putInt("type", getShareType());
        bundle.putString("title", collectionInfo.getName());
        bundle.putString("title_sub", collectionInfo.getNickname());
        String url = VVFriendShareCreateBundleUtil.getWorkAlbumShareUrl(collectionInfo.getCollectionId());
        bundle.putString("url", url);
        bundle.putString("image", getShareImageUrl());
        bundle.putString("objectID", String.valueOf(collectionInfo.getCollectionId()));
        bundle.putString("userId", String.valueOf(collectionInfo.getCreator()));
        bundle.putString("stat_share_from", pageName());
        bundle.putString("copy_url", VVMusicShareUtils.getShareCopyUrlWithName(collectionInfo.getName(),
            collectionInfo.getNickname(), VVMusicDomainShareUtil.getDomainShare(url)));
        VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(NewProductionAlbumDetailActivity.this, bundle);

        // Both callback methods do nothing; the callback is held in a field and set to null in
        // onDestroy.
        shareCallback = new OpenShareAPI.IOpenShareAPICallback() {
            @Override
            public void handlerOpenShareAPIResult(boolean isHandler, OpenAPIType openAPIType) {

            }

            @Override
            public void handlerOpenShareClick(OpenAPIType type) {
            }
        };
        OpenShareAPI.newInstance().setOpenShareAPICallback(shareCallback);
    }

    private EventTracker buildStatBuilder() {
        String page = "collectiondetail";
        String module = "";
        String subPage = "";
        // Essay collections (type 2) report under their own page, module and sub-module; every
        // other type reports under the collection detail names.
        if (collectionInfo.getType() == 2) {
            page = "essayalbumdetail";
            module = "essayalbumdetail";
            subPage = "essayalbumdetail";
        } else {
            page = "collectiondetail";
            module = "collectiondetail";
            subPage = "collectiondetail";
        }
        return EventTracker.create().setPage(page).setModule(module).setSubModule(subPage);
    }

    private void statCollect() {
        // Reports status 1 when collecting from state 0 and 0 otherwise; called before
        // onCollectClick changes the state, so it reflects the action taken.
        buildStatBuilder().setAction("collect").setStatus(collectionInfo.getCollectdState() == 0 ? 1 : 0).setObjectId(collectionId).report();
    }

    private void statShare() {
        // Overrides the sub-module with "share" while keeping the page and module from the type.
        buildStatBuilder().setAction("share").setSubModule("share").setObjectId(collectionId).report();
    }

    private void statComment() {
        // Marks the comment element so comment taps are told apart from other actions on the same
        // page.
        buildStatBuilder().setAction("comment").setElement("comment").setObjectId(collectionId).report();
    }

    private void statPraise() {
        // Like statCollect, reports 1 for a new like and 0 for removing one, so it must run before
        // the praised state changes.
        buildStatBuilder().setAction("praise").setSubModule("collectiondetail").setStatus(collectionInfo.getPraisedState() == 0 ? 1 : 0).setObjectId(collectionId).report();
    }
}
