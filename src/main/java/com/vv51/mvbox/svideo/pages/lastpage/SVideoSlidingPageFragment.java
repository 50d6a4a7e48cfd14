/*
 * Shows a full-screen feed of short videos that pages vertically, one item per page. A
 * RecyclerView with a PagerSnapHelper pages through items drawn from pageData; when scrolling
 * settles, updateCurrentPlayback finds the snapped holder, starts its player through the
 * PlayerPool kept for this pageKey, and preloads nearby file URLs. Data arrives through
 * pageData.loadData and loadCallback. On a refresh the callback resets this adapter's players and
 * replaces the list; on a later page it appends items with a DiffUtil diff. Shared fields such as
 * currentHolder, currentPosition, dataReady, loading and pendingMoveNext connect the lifecycle
 * callbacks, bus events (relation changes, item removal, refresh locks, login) and the bottom bar.
 * newInstance supplies pageData and pageKey, which readArguments, the player pool lookup and most
 * checks read.
 */
package com.vv51.mvbox.svideo.pages.lastpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import slidingplay.AppInitializer;
import slidingplay.KRoomVideoPlayedTable;
import slidingplay.LoadCallback;
import slidingplay.PageItemView;
import slidingplay.PageOverlay;
import slidingplay.PlayControlCallback;
import slidingplay.RankingDataTable;
import slidingplay.SlidingPageListener;
import slidingplay.SlidingPageView;
import slidingplay.StereoPresenterImpl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;
import com.vv51.mvbox.musicbox.newsearch.NewSearchActivity;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoInTimeResult;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.core.TopicModule;
import com.vv51.mvbox.svideo.pages.lastpage.horizontal.ScreenRotateHelper;
import com.vv51.mvbox.svideo.pages.lastpage.share.SmallVideoSharePanel;
import com.vv51.mvbox.svideo.pages.lastpage.util.SVideoAdWebViewManager;
import com.vv51.mvbox.svideo.pages.lastpage.view.InterceptTouchRecycleView;
import com.vv51.mvbox.svideo.pages.lastpage.view.SVideoLastPageErrorView;
import com.vv51.mvbox.svideo.pages.makesame.SVideoMakeSamePropActivity;
import com.vv51.mvbox.svideo.pages.makesame.SVideoMakeSameSongActivity;
import com.vv51.mvbox.svideo.views.abTest.SVideoShootView;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;

import abtest.AnonymousRelationshipTable;

import rotate.ScreenRotateGuard;

import playerpool.ChannelConfig;
import playerpool.PlayerPool;

import hc0.SmallVideoShareDialog;

import reporttype.ListTypeMapper;
import reporttype.ReportTypeMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import videoevent.ItemRemovedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.EventArgs;
import events.EventListener;

import logging.Logger;

import locationbar.PageItemHelper;

import originaldialog.OriginalDialog;

import org.greenrobot.eventbus.ThreadMode;

import relationevent.BaseRelationEvent;
import relationevent.RefreshLockEvent;
import relationevent.RelationSyncEvent;
import relationevent.RelationUpdateEvent;

import screengift.ScreenGiftManager;

import statistics.EventTracker;

/**
 * 滑动页面
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = {"svideo_last_page_top_view", "fragment_sliding_page_refresh_header"})
@SuppressLint("NonConstantResourceId")
public class SVideoSlidingPageFragment extends BaseFragment implements SlidingPageView, SlidingPageListener {
    private final Logger logger = Logger.getLogger(PlayerPool.class);
    View rootView = null;
    private InterceptTouchRecycleView recyclerView = null;
    private AvIdProvider adapter = null;
    private SmartRefreshLayout refreshLayout = null;
    private LinearLayoutManager layoutManager = null;
    // Holder of the video treated as on screen. setCurrentHolder ignores null, so this only
    // changes to another holder, except when a relation update empties the list and clears it.
    // Most playback, reporting and bottom-bar paths read it.
    private HomeDataTable currentHolder = null;
    private PagerSnapHelper  snapHelper = null;
    private SVideoLastPageErrorView errorView = null;
    private KRoomVideoPlayedTable pageData = null;
    private AppInitializer presenter = null;
    // Adapter position of the current page. readArguments sets it to the enter index when that
    // index is in range. onMoveToNext and onLayoutReady set it to -1 so the next
    // updateCurrentPlayback treats whatever is snapped as a new page.
    private int currentPosition = 0;
    private View currentView = null;
    private PlaybackListener playbackListener = null;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener = null;
    private Status status;
    private EventCenter eventCenter;
    private LoginManager loginManager;
    private SVideoAdWebViewManager adWebViewManager;
    // Read from the "refer" argument; isCommentJump compares it with the referrers that should
    // open comments on arrival.
    private String referrer = "";
    // A value above zero, together with a matching referrer, makes ensureSelectedReplay open that
    // comment once, after which the value is reset to 0.
    private long commentId;
    // Read from the "mode" argument. In single mode only singleVideo is shown, pull-to-refresh
    // stays off, and list saving and load-more are skipped.
    private boolean singleMode = false;
    private SmallVideoInfo singleVideo = null;
    private boolean resumed;  //页面resume标示
    private boolean firstLoad = true;  //第一次加载，即刚进页面
    private boolean scrollable = true; //能否滚动
    private boolean touchMoving; //是否有手指触碰。
    // Set by item removal and by relation updates. Consumed by whichever of onMoveToNext or
    // onLayoutReady runs first after the next layout.
    private boolean pendingMoveNext = false; //是否需要滚动到下一个视频。
    private boolean scrollingDown = true;  //向下滚动
    // Set when an item is removed so the forced page change that follows is not reported by
    // reportSlideEvent as a user slide.
    private boolean ignoreNextScroll = false; //忽略下次滑动上报
    private boolean newPublish = false;    //新发视频
    // Cleared while the first load started in onViewCreated is outstanding, and set again by
    // onPageLoaded. getSearchInfo, seekCurrent, setPlaybackState and getCurrentVideoPlayer do
    // nothing until it is true.
    private boolean dataReady = true;  //数据已就绪
    // Set by findSnapView when it matches the first visible child. Forces updateCurrentPlayback
    // into its page-change branch even if the position did not change.
    private boolean foundFirstVisible = false;  //找到了第一个可见的子视图
    private boolean libraryMode = false;     // 展示视频活动库
    private boolean errorShown = false;       // 是否展示了错误页面状态
    // Cleared by resetAfterRelation to suppress one playback-position callback.
    // updateCurrentPlayback sets it back to true on the next page change that skips the callback.
    private boolean notifyPlayback = true;  //推送播放事件
    private PlayControlCallback sceneManager;   //场景管理器
    private String pageKey = ""; //业务页面标示
    // Baseline for the slide-interval statistic. Reset in onResume and each time a second child is
    // attached.
    private long lastResumeTime = 0;
    private boolean needReplay = false; //刷新后需要上报一次播放结束
    private ScreenRotateHelper rotateHelper;
    // lastInfo, lastPosition and lastDuration are captured by reloadData before a refresh.
    // reportPlayEnd sends them once the refreshed list is laid out.
    private SmallVideoInfo lastInfo = null; //刷新前的视频
    private long lastPosition = 0;
    private long lastDuration = 0;
    private OffsetListener offsetListener = null;
    // True from loadPageData until onLayoutSettled or onError. While it is true, loadMoreData does
    // nothing, so an append cannot overlap a refresh.
    private boolean loading = false;   //加载状态

    // Computed by ListTypeMapper from the list type, only when the enter index is in range. Passed
    // to the adapter in initRecyclerView.
    private boolean initialBottomType = false;

    // One-shot listener that unregisters itself the first time the list actually moves. Layout
    // passes call onScrolled with dy 0, which keeps it attached.
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (dy != 0) {
                //滑动一次后就移除。
                recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };

    // Kept in a field so onDetach can remove exactly the instance that onCreateView registered for
    // the two login events.
    private final EventListener eventListener = (id, args) -> onEventBus(id, args);

    // Stored as a field so onPause can cancel it with removeCallbacks if it is still waiting.
    private final Runnable delayedSelect = () -> playCurrentGift();

    // Receives the results of every pageData.loadData call. onDetach sets it to null. Each handler
    // returns early once the fragment is no longer added, because they all touch views or the
    // activity.
    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onPageLoaded(boolean isRefresh, boolean hasNext, List<SmallVideoInfo> list) {
            if (!isAdded()) {
                return;
            }
            setLoadingVisible(false);

            // An empty first page has two handled cases. The follow page shows the EMPTY error
            // view, which keeps pull-to-refresh usable. The recommend page closes the activity.
            // Any other key simply returns.
            if (isRefresh && (list == null || list.size() == 0)) {
                if (pageKey.equals("follow")) {
                    showErrorView(SVideoLastPageErrorView.TYPE.EMPTY);
                    refreshLayout.finishRefresh();
                } else if (pageKey.equals("recommend")) {
                    getActivity().finish();
                }
                return;
            }

            // Only the follow page tracks errorShown, so only it clears the flag when data
            // arrives.
            if (pageKey.equals("follow")) {
                errorShown = false;
            }
            errorView.setVisibility(View.GONE);
            loadMoreListener.onLoadComplete();
            refreshLayout.finishRefresh();
            loadMoreListener.setHasMore(hasNext);
            // When the server reports no further pages, pageData is told so through onNoMoreData.
            if (!hasNext) {
                pageData.onNoMoreData();
            }

            if (list != null && list.size() > 0) {
                // A refresh stops reuse of anything bound to the old list: this adapter's players
                // are released, their views reset and their cache cleared before setData(true,
                // ...) replaces the items. onLayoutSettled is then posted to the main looper so it
                // runs on a later turn, after this callback has returned.
                if (isRefresh) {
                    getPlayerManager().releasePlayers(adapter.getAdapterId());
                    getPlayerManager().resetViews(adapter.getAdapterId());
                    getPlayerManager().clearCache(adapter.getAdapterId());
                    adapter.setData(true, list);
                    refreshLayout.setEnableRefresh(true);
                    if (getUserVisibleHint()) { //当前页面时，才更新用户信息
                        notifyUserChanged(list);
                    }
                    new Handler(Looper.getMainLooper()).post(() -> onLayoutSettled());
                    // The bottom bar follows the first item, because after a refresh the list is
                    // shown from its start.
                    updateBottomForInfo(list.get(0));
                } else {
                    // The diff compares the current list with the same list plus the new page. For
                    // example, 10 existing items and 5 new ones give inserts at 10 to 14, which
                    // dispatchUpdatesTo sends to the adapter after setData(false, list).
                    List<SmallVideoInfo> oldList = new ArrayList<>(adapter.getDataList());
                    List<SmallVideoInfo> newList = new ArrayList<>(adapter.getDataList());
                    newList.addAll(list);
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new StereoPresenterImpl(oldList, newList));
                    adapter.setData(false, list);
                    result.dispatchUpdatesTo(adapter);
                }
            }
            dataReady = true;
            // The first load runs with no holder yet. The lookup is posted so
            // findFirstVisibleItemPosition sees the items laid out by this update.
            if (currentHolder == null) {
                recyclerView.post(() -> syncCurrentHolder());
            }
        }

        // A failed load still finishes both refresh indicators and clears loading, so a later
        // load-more or refresh can try again. pageData is told of the failure through onLoadError.
        @Override
        public void onError(Throwable throwable) {
            if (!isAdded()) {
                return;
            }
            setLoadingVisible(false);

            refreshLayout.setEnableRefresh(true);
            loadMoreListener.onLoadComplete();
            refreshLayout.finishRefresh();

            pageData.onLoadError();
            resetLoading();
            ToastUtil2.showToast(R.string.server_is_busy_please_try_later);
        }

        @Override
        public void showToast(int id) {
            LoadCallback.super.showToast(id);
        }

        @Override
        public void showLoading(boolean show) {
            LoadCallback.super.showLoading(show);
        }

        // Runs after a refreshed list has been laid out. If the page is visible, it re-reads the
        // first visible holder and plays its screen gift. If reloadData asked for it, it reports
        // how far the previous video had played. Clearing loading last keeps loadMoreData blocked
        // until the new list is on screen.
        private void onLayoutSettled() {
            if (getUserVisibleHint()) {
                updateCurrentHolder();
                currentHolder.playScreenGift();
            }
            if (needReplay) {
                reportPlayEnd();
                needReplay = false;
            }
            resetLoading();
        }

        private void syncCurrentHolder() {
            updateCurrentHolder();
        }

        // Passes the first video's user id to the host, but only when the host is
        // SVideoLastPageActivity.
        private void notifyUserChanged(List<SmallVideoInfo> list) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SVideoLastPageActivity) {
                ((SVideoLastPageActivity)activity).onUserChanged(list.get(0).getUserId());
            }
        }
    };

    // Starts a refresh load and sets loading. While loading is set, loadMoreData does nothing.
    // onLayoutSettled, or onError after a failed load, is where the flag is cleared again.
    private void loadPageData() {
        loading = true;
        pageData.loadData(true, loadCallback);
    }

    private void resetLoading() {
        loading = false;
    }

    // Prepares for a list replaced after a relation change. It deactivates the current holder,
    // unlocks paging, and re-enables refresh unless in single mode. It also suppresses the next
    // position callback and sets pendingMoveNext, so the next global layout re-selects the snapped
    // item as a new page.
    private void resetAfterRelation(){
        currentHolder.setActive(false);
        scrollable = true;
        refreshLayout.setEnableRefresh(!singleMode);
        notifyPlayback = false;
        pendingMoveNext = true;
    }

    // Appends the next page unless a refresh is still in flight.
    private void loadMoreData() {
        if (!loading) {
            pageData.loadData(false, loadCallback);
        }
    }

    // Releases the players registered under the adapter id one below this adapter's. For example,
    // id 3 releases id 2's players; id 1 releases nothing because hasPreviousItem is false.
    private void scrollToPrevious() {
        if (hasPreviousItem()) {
            getPlayerManager().releasePlayers(adapter.getAdapterId() - 1);
        }
    }

    // Must run before initRecyclerView, which hands this manager to the adapter and registers its
    // scroll listener.
    private void initAdWebView() {
        adWebViewManager = new SVideoAdWebViewManager(getContext());
        adWebViewManager.scheduleWebViewCreation();
    }

    // Sends the current holder's playback position to the listener unless a relation update
    // suppressed it.
    private void notifyPlayPosition() {
        if (playbackListener != null && notifyPlayback) {
            playbackListener.onPlaybackPosition(currentHolder.getPlaybackPosition());
        }
    }

    // Must run before initRecyclerView, which passes sceneManager to the adapter. Device rotation
    // reaches onOrientationChanged, and sceneManager's per-video callback turns rotation listening
    // on or off through onScreenRotate.
    private void initRotateHelper() {
        sceneManager = new PlayControlCallback();
        rotateHelper = new ScreenRotateHelper(getContext());
        rotateHelper.setRotateCallback(this::onOrientationChanged);
        sceneManager.addListener(this::onScreenRotate);
    }

    // Starts a pull-to-refresh reload. It first records the current video, its position and its
    // duration, and sets needReplay, so onLayoutSettled can report how far that video played once
    // the new list is shown.
    private void reloadData() {
        adWebViewManager.resetPendingShowResume();
        pageData.resetPage();
        needReplay = true;
        if (currentHolder != null) {
            lastInfo = currentHolder.getVideoInfo();
        }
        lastPosition = getCurrentPos();
        lastDuration = getCurrentDuration();
        loadPageData();
    }

    // Builds the pager. Vertical scrolling is also gated by scrollable, so a RefreshLockEvent can
    // freeze paging without detaching anything.
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically() && scrollable;
            }
        };
        layoutManager.setItemPrefetchEnabled(false); //停止预加载。
        // In single mode the adapter starts at index 0 with no list type, since only singleVideo
        // is shown.
        adapter = new AvIdProvider(getActivity(), singleMode,
            singleMode ? 0 : pageData.getEnterIndex(), singleMode ? null : pageData.getListType(), pageKey);
        adapter.setRefer(referrer);
        adapter.setAdWebViewManager(adWebViewManager);
        adapter.setInitialBottomType(initialBottomType);
        adapter.setLibraryMode(libraryMode);
        adapter.setNewPublish(newPublish);
        adapter.setSceneManager(sceneManager);
        snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on exactly one full-height item.
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adWebViewManager.getScrollListener());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state matters. Once a fling has settled, updateCurrentPlayback
                // decides which holder is now current.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!status.isNetAvailable()) {
                       ToastUtil2.showToast(R.string.no_net);
                    }
                    logger.debug("svideo onScrollStateChanged");
                    updateCurrentPlayback();
                }
            }
        });
        recyclerView.addOnScrollListener(scrollListener);

        // Triggers a load-more when the user nears the end of the list, using getLoadMoreThreshold
        // as the distance. When offline it marks the load complete at once, so the listener can
        // fire again later.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, getLoadMoreThreshold()) {
            @Override
            public void onLoadMore() {
                if (isAdded()) {
                    //无网络不加载更多
                    if (!status.isNetAvailable()) {
                        loadMoreListener.onLoadComplete();
                        return;
                    }
                    pageData.onLoadMore();
                    loadMoreData();
                }
            }
        };

        recyclerView.addOnScrollListener(loadMoreListener);
    }

    // Compares with size minus one because positions start at 0. For example, size 5 and
    // currentPosition 4 give true.
    private boolean isLastItem() {
        // -1是因为计算是从0开始
        return adapter.getDataList().size() - 1 == currentPosition;
    }

    // False when the adapter is missing or its id is 1.
    private boolean hasPreviousItem() {
        return adapter != null && adapter.getAdapterId() != 1;
    }

    private void reportSameMusicClick(SmallVideoInfo videoInfo) {
        EventTracker.sameMusicClick().setUserId(videoInfo.getUserId()).setVideoId(String.valueOf(videoInfo.getSmartVideoId())).setAction("samemusic").setPageTab(getPageTab()).submit();
    }

    // The search bar stub is inflated only for the two search list types. Otherwise it stays an
    // empty stub.
    private void initSearchBar() {
        if (isSearchMode()) {
            ViewStub stub = rootView.findViewById(R.id.search_bar);
            View searchBarView = stub.inflate();
            searchBarView.setOnClickListener(this::onSearchBarClick);
        }
    }

    private void reportSamePropClick(SmallVideoInfo currentSmallVideoInfo) {
        SVideoPropListInfo smartVideoStProp = currentSmallVideoInfo.getSmartVideoStProp();
        if (smartVideoStProp == null) {
            logger.warn("reportClickSameProp smartVideoStProp is null!");
            return;
        }
        EventTracker.samePropClick().setUserId(currentSmallVideoInfo.getUserId())
            .setVideoId(String.valueOf(currentSmallVideoInfo.getSmartVideoId()))
            .setPropId(String.valueOf(smartVideoStProp.getPropID()))
            .setAction("sameprop").setPageTab(getPageTab()).submit();
    }

    // Hides the shoot button for the cases listed in shouldHideShoot. Its helper gets a provider
    // that returns the current video's play library, or null before any holder has been selected.
    private void initShootView() {
        SVideoShootView sVideoShootView = rootView.findViewById(R.id.iv_svideo_sliding_page_shoot);
        if (shouldHideShoot()) {
            sVideoShootView.setVisibility(View.GONE);
        }
        AnonymousRelationshipTable helper = sVideoShootView.helper;
        if (helper != null) {
            helper.attach((BaseFragmentActivity) getActivity());
            helper.setPlayLibraryProvider(new AnonymousRelationshipTable.PlayLibraryProvider() {
                @Override
                public SmartVideoPlayLibrary getPlayLibrary() {
                    if (currentHolder == null) {
                        return null;
                    }
                    return currentHolder.getVideoInfo().getSmartVideoPlayLibrary();
                }
            });
        }
    }

    private void reportShootDetail() {
        SmartVideoPlayLibrary playLibrary = currentHolder.getVideoInfo().getSmartVideoPlayLibrary();
        if (playLibrary == null) {
            return;
        }

        EventTracker.shootClick().setPlayId(playLibrary.getPlayId())
            .setPlayType(playLibrary.getPlayType())
            .setPlayTypeId(playLibrary.getPlayTypeId())
            .setPage("smartvideodetail")
            .setAction("svdpl")
            .setElement("pl")
            .setTarget("svcamera")
            .setTargetType("pl")
            .submit();
    }

    // A null list counts as in range. For example, with 3 videos an enter index of 3 or -1 is out
    // of range, and readArguments then starts at 0.
    private boolean isEnterIndexOutOfRange() {
        return pageData.getVideoList() != null && (pageData.getVideoList().size() <= pageData.getEnterIndex() || pageData.getEnterIndex() < 0);
    }

    private void reportShare(SmallVideoInfo info) {
        if (info == null) return;
        EventTracker.shareClick().setUserId(info.getUserId())
            .setVideoId(String.valueOf(info.getSmartVideoId()))
            .setModuleId(currentHolder.getModuleId())
            .setModulePosition(currentHolder.getModulePosition())
            .submit();
    }

    // With no pageData this is never search mode.
    private boolean isSearchMode() {
        if (pageData == null) {
            return false;
        }
        return pageData.getListType() == SVideoLastPageListTypeEnum.SEARCH_SMALL_VIDEO
            || pageData.getListType() == SVideoLastPageListTypeEnum.SEARCH_ALL_SMALL_VIDEO;
    }

    private void reportShootSameMusic() {
        EventTracker.shootClick().setUserId(currentHolder.getVideoInfo().getUserId())
            .setVideoId(String.valueOf(currentHolder.getVideoInfo().getSmartVideoId()))
            .setSource(((SVideoLastPageActivity) getActivity()).getReportSource())
            .setPage("smartvideodetail")
            .setElement("shootsamemusic").setPageTab(getPageTab())
            .submit();
    }

    // Hides shooting for new publications, single library mode, search, and the make-same,
    // same-prop, same-location and front-end-play lists. A missing pageData past the first three
    // checks leaves it shown.
    private boolean shouldHideShoot() {
        if (newPublish) {
            return true;
        }
        if (singleMode && libraryMode) {
            return true;
        }
        if (isSearchMode()) {
            return true;
        }
        if (pageData == null) {
            return false;
        }
        if (pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME
            || pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME_PROP
            || pageData.getListType() == SVideoLastPageListTypeEnum.SAME_LOCATION
            || pageData.getListType() == SVideoLastPageListTypeEnum.FRONT_END_PLAY) {
            return true;
        }
        return false;
    }

    private void reportExit() {
        if (currentHolder != null) {
            SmallVideoInfo info = currentHolder.getVideoInfo();
            EventTracker.pageExit().setUserId(info.getUserId())
                .setVideoId(String.valueOf(info.getSmartVideoId()))
                .setModuleId(currentHolder.getModuleId())
                .setModulePosition(currentHolder.getModulePosition())
                .setSource(((SVideoLastPageActivity)getActivity()).getReportSource())
                .setExpUserId(info.getExp_userid())
                .setRequestInfo(info.getRequest_id(), info.getExp_id())
                .setAlgorithmName(info.getAlogrName())
                .setPageTab(getPageTab())
                .submit();
        }
    }

    private void reportShootSameProps() {
        SmallVideoInfo info = currentHolder.getVideoInfo();
        if (info.getSmartVideoStProp() == null) {
            return;
        }
        EventTracker.shootClick().setUserId(info.getUserId())
            .setVideoId(String.valueOf(info.getSmartVideoId()))
            .setPropId(String.valueOf(info.getSmartVideoStProp().getPropID()))
            .setPage("smartvideodetail")
            .setElement("shootsameprops")
            .submit();
    }

    private boolean shouldReplayFollow() {
        return pageKey.equals("follow") && ChannelConfig.getInstance().isPageActive(pageKey);
    }

    // Does nothing unless reloadData captured a previous video. It reports that video's last
    // position and duration next to the video now current.
    private void reportPlayEnd() {
        if (lastInfo == null) {
            return;
        }
        SmallVideoInfo info = currentHolder.getVideoInfo();
        EventTracker.refreshPlay().setListType(ReportTypeMapper.fromPage(pageData))
            .setExpUserId(info.getExp_userid())
            .setLastUserId(lastInfo.getUserId())
            .setLastVideoId(lastInfo.getSmartVideoId())
            .setLastAlgorithmName(lastInfo.getAlogrName())
            .setVideoId(info.getSmartVideoId())
            .setAlgorithmName(info.getAlogrName())
            .setLastPosition(lastPosition)
            .setLastDuration(lastDuration)
            .setRequestInfo(info.getRequest_id(), info.getExp_id())
            .setPageTab(getPageTab())
            .submit();
    }

    private void refreshActivity() {
        SVideoLastPageActivity activity = (SVideoLastPageActivity) getActivity();
        if (activity != null) {
            activity.onPlayResumed();
        }
    }

    // Counts as logged out when the login service cannot be obtained.
    private boolean isLoggedIn() {
        LoginManager manager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return manager != null && manager.hasAnyUserLogin();
    }

    // Must run before setCurrentHolder, while currentHolder is still the video being left. A slide
    // forced by item removal is skipped once. Null algorithm names are sent as empty strings.
    private void reportSlideEvent(HomeDataTable newViewHolder) {
        if (currentHolder == null) {
            return;
        }
        if (pageData == null) return;
        if (ignoreNextScroll) {
            ignoreNextScroll = false; return;
        }
        String oldAlogrName = currentHolder.getVideoInfo().getAlogrName();
        String newAlogrName = newViewHolder.getVideoInfo().getAlogrName();
        EventTracker.slide().setListType(ReportTypeMapper.fromPageType(pageData.getListType()))
            .setUserId(currentHolder.getVideoInfo().getUserId())
            .setVideoId(String.valueOf(currentHolder.getVideoInfo().getSmartVideoId()))
            .setNextVideoId(String.valueOf(newViewHolder.getVideoInfo().getSmartVideoId()))
            .setPlayTime(currentHolder.getPlayTime())
            .setModulePosition(currentHolder.getModulePosition())
            .setAlgorithmName(oldAlogrName == null ? "" : oldAlogrName)
            .setNextAlgorithmName(newAlogrName == null ? "" : newAlogrName)
            .setSource(((SVideoLastPageActivity) getActivity()).getReportSource())
            .setExpUserId(currentHolder.getVideoInfo().getExp_userid())
            .setRequestInfo(currentHolder.getVideoInfo().getRequest_id(), currentHolder.getVideoInfo().getExp_id())
            .setPageTab(getPageTab())
            .submit();
    }


    // Playback starts automatically only when ChannelConfig marks this page active and the host
    // activity is not blocking playback.
    private boolean canAutoPlay() {
        SVideoLastPageActivity activity = (SVideoLastPageActivity) getActivity();
        return ChannelConfig.getInstance().isPageActive(pageKey) && !activity.isPlayBlocked();
    }


    // Refreshes the bottom bar for the newly current video. Single mode sets its bar once, in
    // updateBottomPanel.
    private void autoSelectCurrent() {
        if (!singleMode) {
            updateBottomForInfo(currentHolder.getVideoInfo());
        }
    }

    private SVideoLastPageListTypeEnum getPageType() {
        return pageData != null ? pageData.getListType() : null;
    }

    private String getPageTab() {
        if (getActivity() instanceof SVideoLastPageActivity) {
            return ((SVideoLastPageActivity)getActivity()).getPageTab();
        } else {
            return "";
        }
    }
    // Runs once from onCreateView. The make-same, same-prop and same-location lists show a bar
    // tied to their first video. The default case uses the video at currentPosition, which
    // readArguments has already set.
    private void updateBottomPanel() {
        if (singleMode) {
            updateBottomForSingle();
        } else if (newPublish && libraryMode){
            updateBottomBar(BottomType.NewPublishLibrary, singleVideo);
        } else if (pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME_PROP) {
            updateBottomBar(BottomType.Same_Prop, pageData.getVideoList().get(0));
        } else if (pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME) {
            updateBottomBar(BottomType.Same_Music, pageData.getVideoList().get(0));
        } else if (pageData.getListType() == SVideoLastPageListTypeEnum.SAME_LOCATION) {
            updateBottomBar(BottomType.SAME_LOCATION, pageData.getVideoList().get(0));
        } else {
            if (pageData.getVideoList() != null) {
                updateBottomForInfo(pageData.getVideoList().get(currentPosition));
            }
        }
    }

    // In library mode the bar appears only when the video uses a play library (flag 1), with its
    // type taken from the play type. Otherwise it appears only for videos with an in-time result.
    // In all other cases the bar keeps its layout default.
    private void updateBottomForSingle() {
       if (libraryMode) {
           if (singleVideo.getHasUsePlayLibraryOrNot() == 1) {
               updateBottomBar(mapBottomType(singleVideo.getSmartVideoPlayLibrary().getPlayType()), singleVideo);
           }
       } else {
           if (singleVideo.getSmartVideoInTimeResult() != null) {
               updateBottomBar(BottomType.VIDEO_ACTIVITY, singleVideo);
           }
       }
    }

    // Layouts that updateBottomBar knows how to draw. Default hides the bar.
    public enum BottomType {
        NewPublishLibrary,
        In_Time,
        Same_Music,
        Same_Prop,
        SAME_LOCATION,
        VIDEO_ACTIVITY,
        Default
    }

    // Maps a play type to a layout: 1 gives In_Time, 2 Same_Music, 3 Same_Prop. Any other value,
    // for example 5, gives Default, which hides the bar.
    private BottomType mapBottomType(int type) {
        switch (type) {
            case 1:
                return BottomType.In_Time;
            case 2:
                return BottomType.Same_Music;
            case 3:
                return BottomType.Same_Prop;
        }

        return BottomType.Default;
    }

    // Front-end-play lists, and invited videos that use a play library, show the bar for their
    // play type. Make-same lists outside single mode show a fixed layout. Any other video shows
    // the activity bar when it has an in-time result, and otherwise hides the bar.
    private void updateBottomForInfo(SmallVideoInfo info) {
        if (pageData.getListType() == SVideoLastPageListTypeEnum.FRONT_END_PLAY ||
            (info.getIsInvite() == 1 && info.getHasUsePlayLibraryOrNot() == 1)) {
            updateBottomBar(mapBottomType(info.getSmartVideoPlayLibrary().getPlayType()), info);
        } else if (!singleMode && (pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME ||
            pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME_PROP)) {
            updateBottomBar(pageData.getListType() == SVideoLastPageListTypeEnum.MAKE_SAME ? BottomType.Same_Music : BottomType.Same_Prop, info);
        } else {
            if (info.getSmartVideoInTimeResult() != null) {
                updateBottomBar(BottomType.VIDEO_ACTIVITY, info);
            } else {
                updateBottomBar(BottomType.Default, null);
            }
        }
    }

    private void updateBottomBar(BottomType type, SmallVideoInfo info) {
        ConstraintLayout bottomBarView = rootView.findViewById(R.id.cl_svideo_sliding_page_prop);
        BaseSimpleDrawee propView = rootView.findViewById(R.id.iv_svideo_sliding_page_prop);
        TextView propNameView = rootView.findViewById(R.id.tv_svideo_sliding_page_prop);
        ImageView propSameView = rootView.findViewById(R.id.iv_svideo_sliding_page_prop_shoot_same);

        // The bar's click handler and clickability are cleared first, so a handler bound for an
        // earlier layout does not stay on the bar after a switch.
        bottomBarView.setOnClickListener(null);
        bottomBarView.setClickable(false);
        propNameView.setSelected(true);

        switch (type) {
            case NewPublishLibrary:
                propView.setVisibility(View.GONE);
                propNameView.setTextSize(14);
                propNameView.setTextColor(getResources().getColor(R.color.color_99ffffff));
                propNameView.setText(R.string.svideo_library_hint);
                propSameView.setImageResource(R.drawable.ui_video_details_icon_invitation_nor);
                propNameView.setOnClickListener(null);
                propSameView.setOnClickListener(v-> onShareClick(info, v));
                bottomBarView.setVisibility(View.VISIBLE);
                break;
            case Same_Music:
                propView.setImageResource(R.drawable.ui_video_details_img_cd_nor);
                propView.setVisibility(View.VISIBLE);
                propNameView.setText(getPlayLibraryText(info.getSmartVideoSong().getVideoSongName()));
                propNameView.setTextColor(getResources().getColor(R.color.gray_e6e6e6));
                propNameView.setTextSize(15);
                // The whole bar gets a list-type-dependent handler, while the icon always starts
                // recording with the same song.
                bindSameMusicClicks(bottomBarView);
                propSameView.setImageResource(R.drawable.ui_video_details_icon_insame_nor);
                propSameView.setOnClickListener(this::onSameMusicClick);
                bottomBarView.setVisibility(View.VISIBLE);
                break;
            case In_Time:
                propView.setImageURI(info.getCover());
                propView.setVisibility(View.VISIBLE);
                propNameView.setTextColor(getResources().getColor(R.color.gray_e6e6e6));
                propNameView.setTextSize(15);
                propNameView.setOnClickListener(null);
                propNameView.setText(getPlayLibraryText(info.getSmartVideoPlayLibrary().getPlayName()));
                propSameView.setImageResource(R.drawable.ui_video_details_icon_coproduce_nor);
                propSameView.setOnClickListener(v -> onCoproduceClick(info, v));
                bottomBarView.setVisibility(View.VISIBLE);
                break;
            case Same_Prop:
                // When the video has no prop, the image and name are made invisible, not gone, so
                // the icon keeps its place.
                if (info.getSmartVideoStProp() != null) {
                    propView.setImageURI(info.getSmartVideoStProp().getImage());
                    propNameView.setText(getPlayLibraryText(info.getSmartVideoStProp().getName()));
                    propNameView.setVisibility(View.VISIBLE);
                    propView.setVisibility(View.VISIBLE);
                    bindSamePropClicks(bottomBarView);
                } else { //道具不存在
                    propView.setVisibility(View.INVISIBLE);
                    propNameView.setVisibility(View.INVISIBLE);
                }
                propNameView.setTextColor(getResources().getColor(R.color.gray_e6e6e6));
                propNameView.setTextSize(15);
                propSameView.setImageResource(R.drawable.ui_video_details_icon_insame_nor);
                propSameView.setOnClickListener(this::onPropClick);
                bottomBarView.setVisibility(View.VISIBLE);
                break;
                // Registers a location listener with sceneManager built from the "extra_obj" id.
                // It shows the separate location view and hides the prop bar.
                case SAME_LOCATION:
                    View locationView = rootView.findViewById(R.id.cl_svideo_sliding_page_location);
                    sceneManager.addListener(PageItemHelper.createLocationListener(locationView, getExtraObjId()));
                    locationView.setVisibility(View.VISIBLE);
                    bottomBarView.setVisibility(View.GONE);
                    break;
                case VIDEO_ACTIVITY:
                    propView.setImageURI(info.getCover());
                    propView.setVisibility(View.VISIBLE);
                    propNameView.setTextColor(getResources().getColor(R.color.gray_e6e6e6));
                    propNameView.setTextSize(15);
                    propNameView.setText(info.getSmartVideoInTimeResult().getInTimeTip());
                    propSameView.setImageResource(R.drawable.ui_video_details_icon_coproduce_nor);
                    propNameView.setOnClickListener(null);
                    propSameView.setOnClickListener(v->onLiveClick(info, v));
                    bottomBarView.setVisibility(View.VISIBLE);
                    break;
            default:
                bottomBarView.setVisibility(View.GONE);
        }
    }

    // Wraps the name in the play-library string, except in the make-same and same-prop lists
    // outside single mode. For example, a MAKE_SAME list not in single mode shows the song name as
    // it is.
    private String getPlayLibraryText(String name) {
        //同曲或者同道具则不用显示“拍摄曲库”
        if (singleMode || (pageData.getListType() != SVideoLastPageListTypeEnum.MAKE_SAME_PROP && pageData.getListType() != SVideoLastPageListTypeEnum.MAKE_SAME)) {
            return ResourceUtil.getString(R.string.svideo_play_library, name);
        } else {
            return name;
        }
    }

    // Ignored when offline or on a fast double tap. If the in-time result asks for the original
    // video (value 1), it shows loading and queries it. Otherwise it goes straight to the
    // play-library editor through setPlayLibraryVisible(true).
    private void onLiveClick(SmallVideoInfo info, View v) {
        if (NetworkUtils.showNoNetIfNeeded(getActivity())) {
            return;
        }
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (info.getSmartVideoInTimeResult().getFindOraginalOrNot() == 1) { //查询原视频
            setLoadingVisible(true);
            presenter.queryOriginal(info.getSmartVideoId(), true);
        } else {
            setPlayLibraryVisible(true);
        }
    }

    // Reports the shoot click, then shows loading while the original is queried in non-edit mode.
    private void onCoproduceClick(SmallVideoInfo info, View v) {
        if (NetworkUtils.showNoNetIfNeeded(getActivity())) {
            return;
        }
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        reportShootDetail();
        setLoadingVisible(true);
        presenter.queryOriginal(info.getSmartVideoId(), false);
    }

    private void onShareClick(SmallVideoInfo info, View v) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        SmallVideoShareDialog shareDialog = new SmallVideoShareDialog(SmallVideoSharePanel.newInstance(info), info, (BaseFragmentActivity) getActivity());
        shareDialog.show();
        reportShare(info);
    }

    // In front-end-play lists the bar opens the make-same-song page. In the MAKE_SAME list it
    // closes the activity. For any other list the listener stays null, which clears clicks on the
    // given views.
    private void bindSameMusicClicks(View... views) {
        View.OnClickListener listener = null;
        SVideoLastPageListTypeEnum pageType = getPageType();
        if (pageType == SVideoLastPageListTypeEnum.FRONT_END_PLAY) {
            listener = this::onSameSongClick;
        } else if (pageType == SVideoLastPageListTypeEnum.MAKE_SAME) {
            listener = this::onBackClickAlt;
        }

        bindClick(listener, views);
    }

    private void bindClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    // In front-end-play lists the bar opens the make-same-prop page. In the MAKE_SAME_PROP list it
    // closes the activity. Anywhere else it starts recording with the current prop.
    private void bindSamePropClicks(View... views) {
        View.OnClickListener listener;
        SVideoLastPageListTypeEnum pageType = getPageType();
        if (pageType == SVideoLastPageListTypeEnum.FRONT_END_PLAY) {
            listener = this::onSamePropClick;
        } else if (pageType == SVideoLastPageListTypeEnum.MAKE_SAME_PROP) {
            listener = this::onBackClickAlt2;
        } else {
            listener = this::onPropClickAlt;
        }
        bindClick(listener, views);
    }

    // All players are paused before the search page opens, so nothing keeps playing behind it.
    private void onSearchBarClick(View v) {
        SmallVideoInfo searchInfo = getSearchInfo();
        if (searchInfo == null) {
            logger.warn("searchBarView.setOnClickListener currentSmallVideoInfo is null");
            return;
        }

        ChannelConfig.getInstance().pauseAll();
        NewSearchActivity.start(getContext(), searchInfo.getSmartVideoId(), searchInfo.getSearchWord());
        EventTracker.searchClick().setEntry(10).setVideoId(String.valueOf(searchInfo.getSmartVideoId())).submit();
    }

    // Returns null until the first load has finished and a holder is selected.
    public SmallVideoInfo getSearchInfo() {
        if (dataReady && currentHolder != null) {
            return currentHolder.getVideoInfo();
        }
        return null;
    }

    // Returns the "extra_obj" argument only when it is a Long, and 0 when it is missing or of
    // another type.
    private long getExtraObjId() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return 0;
        } else {
            Serializable value = arguments.getSerializable("extra_obj");
            return value instanceof Long ? (long) value : 0;
        }
    }

    // Returns 0 when no player is bound to the current holder.
    public long getCurrentPos() {
        MediaPlayerCore player = this.getCurrentPlayer();
        return player != null ? player.getCurPos() : 0;

    }


    // Looks the player up in this page's pool by the holder's key and tag. Returns null when there
    // is no holder or the pool holds no player for that key.
    private MediaPlayerCore getCurrentPlayer() {
        return this.currentHolder != null && this.getPlayerManager().hasPlayer(this.currentHolder.getKey()) ? this.getPlayerManager().getPlayer(this.currentHolder.getKey(), this.currentHolder.getPlayerTag()) : null;
    }


    public long getCurrentDuration() {
        MediaPlayerCore player = getCurrentPlayer();
        if (player != null) {
            VvPlayer vvPlayer = (VvPlayer)player;
            return vvPlayer.getDuration();
        }
        return 0;
    }


    // Showing the video respects ChannelConfig.isPlayerVisible for this page, while hiding is
    // always applied. Nothing happens if the pool has no player for the current holder.
    private void setPlayerVisibility(int visibility) {
        if (currentHolder == null) {
            return;
        }
        if (getPlayerManager().hasPlayer(currentHolder.getKey())) {
            VvPlayer player = (VvPlayer) getPlayerManager()
                .getPlayer(currentHolder.getKey(), currentHolder.getPlayerTag());
            if (visibility == View.VISIBLE) {
                if (ChannelConfig.getInstance().isPlayerVisible(pageKey)) {
                    player.setVideoVisibility(visibility);
                }
            } else {
                player.setVideoVisibility(visibility);
            }
        }
    }

    // Queues the current URL first, then the one before it, then up to four after it. For example,
    // with 8 videos and currentPosition 5, the order is 5, 4, 6, 7. The backward loop runs exactly
    // once when the position is above 0.
    private void preloadVideos() {
        List<SmallVideoInfo> infos = adapter.getDataList();
        LinkedList<String> urls = new LinkedList<>();
        if (infos != null && infos.size() != 0) {
            urls.add(infos.get(currentPosition).getFileUrl());
            if (currentPosition != 0) {
                for (int i = currentPosition - 1; i >= Math.max(0, currentPosition - 1); i--) {
                    urls.add(infos.get(i).getFileUrl());
                }
            }

            for (int i = currentPosition + 1; i <= Math.min(infos.size() - 1, currentPosition + 4); i++) {
                urls.add(infos.get(i).getFileUrl());
            }
            ChannelConfig.getInstance().getPreloader().startPreload(urls);
        }
    }

    // Clears the list and shows the given error state. Pull-to-refresh stays enabled only for
    // EMPTY, so the user can retry; the LOGIN state turns it off.
    private void showErrorView(SVideoLastPageErrorView.TYPE type) {
        adapter.clearData();
        errorView.setShowMode(type);
        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(type == SVideoLastPageErrorView.TYPE.EMPTY);
        errorShown = true;
    }

    // After login on the follow page, the login error is removed and a full reload starts.
    private void onLoginOk() {
        errorShown = false;
        errorView.setVisibility(View.GONE);
        loadPageData();
    }

    // Runs once after an item removal has been laid out. Setting currentPosition to -1 makes any
    // snapped position count as a change.
    private void onMoveToNext() {
        if (pendingMoveNext) {
            currentPosition = -1;
            logger.debug("svideo move to next");
            updateCurrentPlayback();
            pendingMoveNext = false;
        }
    }

    // Called on every global layout, but it only acts when pendingMoveNext is set, so ordinary
    // layouts pass through.
    private void onLayoutReady() {
        if(pendingMoveNext) {
            currentPosition = -1;
            logger.debug("svideo ViewTreeObserver");
            updateCurrentPlayback();
            pendingMoveNext = false;
        }
    }

    // Pull-to-refresh while offline just shows a toast and closes the header.
    private void onRefresh(RefreshLayout refreshLayout) {
        if (!status.isNetAvailable()) {
           ToastUtil2.showToast(R.string.no_net);
            this.refreshLayout.finishRefresh();
            return;
        }
        reloadData();
    }

    // A second attached child means a neighbouring page is sliding in. The time since the last
    // resume, or since the previous such event, is reported, and the baseline is moved.
    private class OnHierarchyChangeListenerImpl implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (recyclerView.getChildCount() == 2) {
                long time = System.currentTimeMillis();
                StatReporter4.reportSlideInterval(time - lastResumeTime);
                lastResumeTime = time;
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }

    // Ignores double taps, offline state and a missing holder. The play library is attached and
    // the play-library topic used unless the list is MAKE_SAME_PROP, which uses its own topic.
    private void startRecordFromProp() {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (NetworkUtils.showNoNetIfNeeded(getActivity())) {
            return;
        }
        if (currentHolder == null) {
            return;
        }
        SmallVideoInfo info = currentHolder.getVideoInfo();
        SVRecordResPreparer.Builder preparer = SVRecordResPreparer.builder().setAutoPlay(true).setSong(info.getSmartVideoSong()).setPropListInfo(info.getSmartVideoStProp()).setVideoInfo(info).setStartupType(SVRecordResPreparer.StartupType.PROP);
        String topicName = "";
        if (pageData.getListType() != SVideoLastPageListTypeEnum.MAKE_SAME_PROP) {
            preparer.setPlayLibrary(currentHolder.getVideoInfo().getSmartVideoPlayLibrary());
            topicName = "smartvideodetailplaylibrary";
        } else {
            topicName = "smartvideodetailpropsame";
        }
        preparer.build().launchWithTopic((BaseFragmentActivity) getActivity(), topicName);
        reportShootSameProps();
        reportShootDetail();
    }

    // Same flow as startRecordFromProp for songs. Only a MAKE_SAME list outside single mode leaves
    // out the play library and uses the make-same topic.
    private void startRecordFromSong() {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (NetworkUtils.showNoNetIfNeeded(getActivity())) {
            return;
        }
        if (currentHolder == null) {
            return;
        }

        SmallVideoInfo info = currentHolder.getVideoInfo();
        SVRecordResPreparer.Builder preparer = SVRecordResPreparer.builder().setAutoPlay(true).setSong(info.getSmartVideoSong())
            .setPropListInfo(info.getSmartVideoStProp())
            .setVideoInfo(info).setStartupType(SVRecordResPreparer.StartupType.SONG);
        String topicName = "";
        if (singleMode || pageData.getListType() != SVideoLastPageListTypeEnum.MAKE_SAME) {
            preparer.setPlayLibrary(currentHolder.getVideoInfo().getSmartVideoPlayLibrary());
            topicName = "smartvideodetailplaylibrary";
        } else {
            topicName = "smartvideodetailsame";
        }
        preparer.build().launchWithTopic((BaseFragmentActivity) getActivity(), topicName);
        reportShootSameMusic();
        reportShootDetail();
    }

    // pageData and pageKey are set directly on the instance before it is attached. readArguments
    // and getPlayerManager depend on them.
    static SVideoSlidingPageFragment newInstance(Bundle bundle, KRoomVideoPlayedTable pageData, String pageKey) {
        SVideoSlidingPageFragment f = new SVideoSlidingPageFragment();
        f.setPageData(pageData);
        f.setArguments(bundle);
        f.setPageKey(pageKey);
        return f;
    }


    // Records the touch state for rotation and returns false, so the RecyclerView still handles
    // the event.
    private boolean onTouchFrame(View v, MotionEvent event) {
        onTouch(v, event);
        return false;
    }

    private void onPropClick(View v) {
        startRecordFromProp();
    }

    private void onSameMusicClick(View v) {
        startRecordFromSong();
    }

    // Does nothing when offline or when no holder is selected yet.
    private void onSameSongClick(View v) {
        if (!NetworkUtils.isNoNet()) {
            SmallVideoInfo info = getCurrentInfo();
            if (info == null) {
                return;
            }
            SVideoMakeSameSongActivity.startWithVideoInfo(getContext(), info, "pl_svd");
            reportSameMusicClick(info);
        }
    }

    private SmallVideoInfo getCurrentInfo() {
        if (currentHolder == null) {
            return null;
        }
        return currentHolder.getVideoInfo();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onSamePropClick(View v) {
        if (!NetworkUtils.isNoNet()) {
            SmallVideoInfo info = getCurrentInfo();
            if (info == null) {
                return;
            }
            SVideoMakeSamePropActivity.launchBySmallVideoInfo(getContext(), info, "pl_svd");
            reportSamePropClick(info);
        }
    }

    // Applies a device rotation only when all of these hold: this page is ChannelConfig's current
    // page, no long-press menu is open, the fragment is added and resumed, no finger is moving,
    // ScreenRotateGuard allows it, and the follow page has a logged-in user.
    private void onOrientationChanged(int orientation) {
        HomeDataTable tmpHolder = currentHolder;
        if (!ChannelConfig.getInstance().getCurrentPageKey().equals(pageKey)) {
            logger.info("is not select current page!!");
            return;
        }
        if (tmpHolder != null && tmpHolder.isLongClickMenuShow()) {
            logger.info("isLongClickMenuShow true");
            return;
        }
        if (isAdded() == false) {
            logger.info("onOrientationChangeListener is not add activity");
            return;
        }
        if (resumed == false) {
            logger.info("onOrientationChangeListener mIsOnResume false");
            return;
        }
        if (touchMoving) {
            logger.info("onOrientationChangeListener mTouchMoving true");
            return;
        }
        if (ScreenRotateGuard.isScreenRotateInvalid(this)) {
            logger.info("onOrientationChangeListener isScreenRotateInValid true");
            return;
        }
        if ("follow".equals(pageKey) && !isLoggedIn()) {
            logger.info("onOrientationChangeListener FOLLOW tab has not login");
            return;
        }
        logger.info("onOrientationChangeListener isScreenRotateInValid false mPageKey: " + pageKey + ", " + isLoggedIn());
        ScreenRotateHelper.applyOrientationForAngle(getActivity(), orientation);
    }

    // Set-up order matters. readArguments needs pageData. initRecyclerView needs the ad manager
    // and sceneManager created just before it. updateBottomPanel needs currentPosition from
    // readArguments. The EventBus registration here is undone in onDetach.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_svideo_sliding_page, container, false);
        status = ((BaseFragmentActivity) getActivity()).getServiceProvider(Status.class);
        EventBus.getDefault().register(this);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eMutiLogin, eventListener);
        presenter = new AlbumCompileContract((BaseFragmentActivity) getActivity(), this);
        readArguments();
        initViews();
        initAdWebView();
        initRotateHelper();
        initRecyclerView();
        initRefresh();
        updateBottomPanel();
        return rootView;
    }


    // When there are no arguments, the defaults stay: list mode, position 0, empty referrer.
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        newPublish = arguments.getBoolean("new_publish", false);
        referrer = arguments.getString("refer");
        commentId = arguments.getLong("comment_id");
        singleMode = arguments.getBoolean("mode", false);
        libraryMode = arguments.getBoolean("library", false);
        if (singleMode) {
            singleVideo = arguments.getParcelable("single_data");
        } else {
            // An out-of-range enter index starts at 0 and leaves initialBottomType false.
            if (isEnterIndexOutOfRange()) {
                currentPosition = 0;
            } else {
                currentPosition = pageData.getEnterIndex();
                initialBottomType = ListTypeMapper.fromListType(pageData.getListType());
            }

        }
    }

    // The item view cache is kept at one page. The global layout listener stays attached for the
    // view's lifetime, and the touch listener feeds touchMoving for rotation checks.
    private void initViews() {
        errorView = rootView.findViewById(R.id.sle_svideo_last_page_error_view);
        ImageView back = rootView.findViewById(R.id.svideo_sliding_page_fragment_back_iv);
        back.setOnClickListener(this::onBackClick);
        initShootView();
        initSearchBar();

        recyclerView = rootView.findViewById(R.id.fragment_sliding_page_recycler);
        recyclerView.postRecordViewRect(back);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(1);
        refreshLayout = rootView.findViewById(R.id.fragment_sliding_page_refresh_layout);
        recyclerView.setOnHierarchyChangeListener(new OnHierarchyChangeListenerImpl());
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutReady());
        recyclerView.setOnTouchListener(this::onTouchFrame);
    }

    // On the follow page, a login reloads the list on the UI thread and a login from elsewhere
    // shows the LOGIN error. On other pages, a login only refreshes the current holder's info
    // panel.
    private void onEventBus(EventId id, EventArgs args) {
        if (isAdded() && pageKey.equals("follow")) {
            switch (id) {
                case eLoginOk:
                    getActivity().runOnUiThread(() -> onLoginOk());
                    break;
                case eMutiLogin:
                    showErrorView(SVideoLastPageErrorView.TYPE.LOGIN);
                    break;
                default:
                    break;
            }

            return;
        }

        if (id == EventId.eLoginOk && currentHolder != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentHolder.getInfoPanel().update();
                }
            });
        }
    }

    // Stops orientation listening and releases sceneManager together with the listeners registered
    // on it.
    @Override
    public void onDestroyView() {
       super.onDestroyView();
       if (rotateHelper != null) {
           rotateHelper.disable();
       }
       if (sceneManager != null) {
           sceneManager.release();
       }
    }

    // In list mode, appends another page when the host activity asks for more.
    private void loadIfNeeded() {
        if (singleMode || pageData == null) {
            return;
        }
        if (((SVideoLastPageActivity) getActivity()).needLoadMore()) {
            loadMoreData();
        }
    }

    // Posted from onResume so that it runs after layout. It picks the holder, shows its video,
    // resumes playback when allowed, clears firstLoad, and then handles a comment jump.
    // pauseIfNeeded skips resuming while firstLoad is still true.
    private void onResumeFlow() {
        preloadCurrent();
        setPlayerVisibility(View.VISIBLE);
        pauseIfNeeded();
        firstLoad = false;
        ensureSelectedReplay();
    }


    // On the first load the screen gift waits 500 ms through delayedSelect; on later resumes it
    // plays at once. The player for the holder is prepared afterwards.
    private void preloadCurrent() {
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            if (position >= 0) {
                HomeDataTable holder = (HomeDataTable)recyclerView.findViewHolderForAdapterPosition(position);
                setCurrentHolder(holder);
                if (firstLoad) {
                    recyclerView.postDelayed(delayedSelect, 500);
                } else {
                    currentHolder.playScreenGift();
                }
                prepareNextPlayer();
            }
        }
    }

    private void updateCurrentHolder() {
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            if (position >= 0) {
                setCurrentHolder((HomeDataTable) recyclerView.findViewHolderForAdapterPosition(position));
            }
        }
    }

    private void playCurrentGift() {
        currentHolder.playScreenGift();
    }

    // Runs only when player preparation is enabled and the pool has no player for this holder yet.
    // Autoplay is turned on only after the first load and while the page is visible. The players
    // under the next adapter id are released before this adapter's are prepared.
    private void prepareNextPlayer() {
        if (ChannelConfig.getInstance().preparePlayerEnabled && currentHolder != null
            && !getPlayerManager().hasPlayer(currentHolder.getKey())) {
            currentHolder.setPaused(false);
            if (!firstLoad && getUserVisibleHint()) {
                getPlayerManager().setAutoPlay(true);
            }
            currentHolder.setPosition(currentPosition);
            getPlayerManager().releasePlayers(adapter.getAdapterId() + 1);
            getPlayerManager().preparePlayers(adapter.getAdapterId());
        }
    }

    // Opens the comment at most once, because commentId is reset to 0 after it is shown.
    private void ensureSelectedReplay() {
        if (isCommentJump()) {
            if (currentHolder != null) {
                currentHolder.showComment(commentId);
                commentId = 0;
            }
        }
    }

    public void pauseCurrent() {
        if (currentHolder != null) {
            currentHolder.getPageOverlay().hide();
        }
    }

    // Skips the first resume and a logged-out follow page. Otherwise it copies canAutoPlay into
    // the pool and, when allowed, resumes the current player and tells the host activity.
    private void pauseIfNeeded() {
        if (firstLoad) {
            return;
        }
        if (isFollowNotLogged()) {
            return;
        }

        getPlayerManager().setAutoPlay(canAutoPlay());

        if (currentHolder != null && canAutoPlay()) {
            currentHolder.setPaused(false);
            currentHolder.setAutoResumed(true);
            getPlayerManager().getPlayer(currentHolder.getKey(), currentHolder.getPlayerTag()).pauseResume();
            refreshActivity();
        }
    }

    public void stopPlaying() {
        if (currentHolder == null) {
            return;
        }
        currentHolder.getPageOverlay().setShowing(false);
    }

    private boolean isFollowNotLogged() {
        return pageKey.equals("follow") && !loginManager.hasAnyUserLogin();
    }

    // Requires the SVideoLastPageActivity host, this page being current in ChannelConfig, finished
    // data and a selected holder.
    private boolean canPlay() {
        return getActivity() instanceof SVideoLastPageActivity && ChannelConfig.getInstance().getCurrentPageKey().equals(pageKey)
            && dataReady && currentHolder != null;
    }

    private void updateSelectedId() {
        if (canPlay()) {
            SmallVideoInfo infoBean2 = currentHolder.getVideoInfo();
            long selectedId = infoBean2 != null ? infoBean2.getSmartVideoId() : 0;
            ((SVideoLastPageActivity) getActivity()).setCurrentVideoId(selectedId);
        }
    }

    // Both a referrer that points to comments and a positive commentId are needed.
    private boolean isCommentJump() {
        return ("p_aiteme".equals(referrer) || "p_push".equals(referrer)) && commentId > 0;
    }

    public void markPlaying() {
        if (currentHolder != null) {
            currentHolder.setPlaying(true);
        }
    }

    // The video view is hidden only when the activity is not finishing. List state is saved for
    // later reuse of pageData, and the current player is paused. Finally, every pending callback
    // and message on the recycler's handler is cleared, including runnables posted through
    // recyclerView.post.
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        //退出页面时，暂停自动播放。
        if (!getActivity().isFinishing()) {
            setPlayerVisibility(View.GONE);
        }

        saveListState();

        if (currentHolder != null && getPlayerManager().hasPlayer(currentHolder.getKey())) {
            MediaPlayerCore playerCore = getPlayerManager().getPlayer(currentHolder.getKey(), currentHolder.getPlayerTag());
            if (playerCore != null) {
                playerCore.pause();
            }
            currentHolder.onPagePause();
        }
        recyclerView.removeCallbacks(delayedSelect);
        if (recyclerView.getHandler() != null) {
            recyclerView.getHandler().removeCallbacksAndMessages(null);
        }
    }

    // On the first resume in list mode with a non-zero enter index, the list jumps there before
    // onResumeFlow is posted.
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        lastResumeTime = System.currentTimeMillis();
        if (!singleMode && pageData.getEnterIndex() != 0 && firstLoad) {
            recyclerView.scrollToPosition(pageData.getEnterIndex());
        }

        recyclerView.post(() -> onResumeFlow());
    }

    // Only the page that ChannelConfig marks as current hides its overlay and reports going to the
    // background.
    @Override
    public void onStop() {
        super.onStop();
        HomeDataTable holder = currentHolder;
        if (holder != null) {
            SmallVideoInfo infoBean = holder.getVideoInfo();
            if (ChannelConfig.getInstance().getCurrentPageKey().equals(pageKey)) {
                currentHolder.getPageOverlay().setShowing(false);
            }
            if (infoBean != null && ChannelConfig.getInstance().getCurrentPageKey().equals(pageKey)) {
                EventTracker.background().setUserId(infoBean.getUserId())
                    .setVideoId(String.valueOf(infoBean.getSmartVideoId()))
                    .setModuleId(currentHolder.getModuleId())
                    .setModulePosition(currentHolder.getModulePosition())
                    .setSource(((SVideoLastPageActivity)getActivity()).getReportSource())
                    .setExpUserId(infoBean.getExp_userid())
                    .setRequestInfo(infoBean.getRequest_id(), infoBean.getExp_id())
                    .setTarget("backstage")
                    .setPageTab(getPageTab())
                    .submit();
            }
        }
    }

    // Posted so the id is read after any pending layout has updated currentHolder.
    public void postSelectCurrent() {
        recyclerView.post(this::updateSelectedId);
    }

    // Picks the data source. Single mode uses singleVideo. List mode uses the list already in
    // pageData if there is one; otherwise it uses a "single_data" argument followed by a
    // load-more; otherwise it shows a login error for a logged-out follow page or starts a full
    // load. dataReady is cleared only on the two paths that wait for the server.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPlayerManager().setAutoPlay(true);

        if (singleMode) {
            if (singleVideo == null) {
                getActivity().finish();
            }
            adapter.setSingleData(singleVideo);
        } else {
            if (pageData.getVideoList() != null) {
                adapter.setData(true, pageData.getVideoList());
            } else {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    return;
                } else {
                    SmallVideoInfo single = arguments.getParcelable("single_data");
                    if (single != null) {
                        List<SmallVideoInfo> list = new ArrayList<>();
                        list.add(single);
                        adapter.setData(true, list);
                        loadMoreData();
                        dataReady = false;
                    } else {
                        if (!isLoggedIn() && pageKey.equals("follow")) {
                            showErrorView(SVideoLastPageErrorView.TYPE.LOGIN);
                        } else {
                            loadPageData();
                            dataReady = false;
                        }
                    }
                }

            }
        }

        // Uses the currentPosition set in readArguments, so preloading starts around the entry
        // video.
        if (!singleMode) {
            preloadVideos();
        }

        scrollToPrevious();

        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.no_net);
        }

        loadIfNeeded();
    }

    public void setOffsetListener(OffsetListener l) {
        offsetListener = l;
    }

    // Only pull-down refresh is used here; appending is handled by the RecyclerView's load-more
    // listener. Header drag offsets go to offsetListener, and a release back to 0 is reported as
    // (0, 0).
    private void initRefresh() {
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(!singleMode);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (offsetListener != null) {
                    offsetListener.onOffsetChanged(offset, headerHeight);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (offsetListener == null) {
                    return;
                }
                if (offset == 0) {
                    offsetListener.onOffsetChanged(0, 0);
                } else {
                    offsetListener.onOffsetChanged(offset, headerHeight);
                }
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean isDragging) {
            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean isDragging) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    // Returns the next video, or the previous one when the current video is last. An empty
    // SmallVideoInfo is returned in single mode, when the position is past the list, or when the
    // computed index is negative. For example, one video at position 0 gives index -1 and an empty
    // result.
    public SmallVideoInfo getNextInfo() {
        if (!singleMode && adapter != null) {
            if (adapter.getDataList().size() > currentPosition) {
                int position = isLastItem() ? currentPosition - 1 : currentPosition + 1;
                if (position >= 0) {
                    return adapter.getDataList().get(position);
                } else {
                    return new SmallVideoInfo();
                }
            } else {
                return new SmallVideoInfo();
            }
        } else {
            return new SmallVideoInfo();
        }
    }

    // Writes the position and list back to pageData, so a recreated view in onViewCreated reuses
    // them without loading again.
    public void saveListState() {
        if (!singleMode) {
            pageData.setCurrentIndex(currentPosition);
            pageData.setVideoList(adapter.getDataList());
        }
    }

    // Tears down in order: detaches the holder, reports exit if this page is current, removes both
    // event listeners, removes and releases this adapter's players, drops loadCallback so late
    // results are ignored, destroys the ad manager, and releases the current overlay.
    @Override
    public void onDetach() {
        super.onDetach();
        HomeDataTable holder = currentHolder;
        if (holder != null) {
            holder.onDetached();
        }

        if (ChannelConfig.getInstance().getCurrentPageKey().equals(pageKey)) {
            reportExit();
        }

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }

        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            getPlayerManager().removeAdapter(adapter.getAdapterId());
        }
        if (getPlayerManager() != null) {
            getPlayerManager().release();
        }

        loadCallback = null;
        if (adWebViewManager != null) {
            adWebViewManager.destroy();
            adWebViewManager = null;
        }

        PageOverlay cb = getPlayerCallbacks();
        if (cb != null) {
            cb.release();
        }
    }

    public void pauseCurrentHolderLater() {
        if (currentHolder != null) {
            currentHolder.onPagePause();
        }
    }

    // Acts only after data is ready and a holder exists. A true argument resumes a stopped player,
    // and false pauses it.
    void setPlaybackState(boolean playing) {
        if (dataReady) {
            if (currentHolder != null) {
                setPlaybackPaused(playing);
            }
        }
    }

    // The holder's paused flag is updated together with the player, so later resume checks see the
    // same state.
    private void setPlaybackPaused(boolean paused) {
        MediaPlayerCore player = getPlayerManager().getPlayer(currentHolder.getKey(),
            currentHolder.getPlayerTag());
        if (player != null) {
            if (paused) {
                if (!player.isPlaying()) {
                    currentHolder.setPaused(false);
                    player.pauseResume();
                }
            } else {
                currentHolder.setPaused(true);
                player.pause();
            }
        }
    }

    public void refreshAndRestart() {
        if (currentHolder != null) {
            currentHolder.playScreenGift();
            currentHolder.onPageRestart();
        }
    }

    // Shows loading, jumps to the first item and reloads, capturing the current video for
    // reportPlayEnd.
    public void resetToTop() {
        setLoadingVisible(true);
        recyclerView.scrollToPosition(0);
        currentPosition = 0;
        reloadData();
    }

    // autoRefresh drives the header, which then calls onRefresh and reloads the list.
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        currentPosition = 0;
        refreshLayout.autoRefresh();
    }

    private void setPageData(KRoomVideoPlayedTable pageData) {
        this.pageData = pageData;
    }

    // A null holder is ignored, so an unbound position never clears the current one. The host
    // activity is told the video id only while this page is current.
    private void setCurrentHolder(HomeDataTable holder) {
        if (holder == null) {
            return;
        }
        currentHolder = holder;
        getPlayerManager().setCurrentHolder(currentHolder);
        if ((getActivity() instanceof SVideoLastPageActivity)
            && ChannelConfig.getInstance().getCurrentPageKey().equals(pageKey)) {
            ((SVideoLastPageActivity) getActivity()).setCurrentVideoId(currentHolder.getVideoInfo().getSmartVideoId());
        }
    }

    public ExoMediaPlayer getCurrentVideoPlayer() {
        if (dataReady && currentHolder != null) {
            return (ExoMediaPlayer) currentHolder.getMediaPlayer();
        }
        return null;
    }

    public void seekCurrent(int progress) {
        if (dataReady && currentHolder != null) {
            VvPlayer player = (VvPlayer)getPlayerManager()
                .getPlayer(currentHolder.getKey(), currentHolder.getPlayerTag());
            player.seekTo(progress);
        }
    }

    public void startGiftPlay() {
        if (currentHolder != null) {
            currentHolder.playGift();
        }
    }

    // In edit mode the recording opens with the in-time result's topic fixed (changes not
    // allowed). Otherwise it launches with the play-library topic.
    @Override
    public void setPlayLibraryVisible(boolean isEdit){
        SVRecordResPreparer preparer = SVRecordResPreparer.builder().setAutoPlay(true)
            .setEditVideoInfo(currentHolder.getVideoInfo())
            .setPlayLibrary(currentHolder.getVideoInfo().getSmartVideoPlayLibrary())
            .build();
        if (isEdit) {
            SmartVideoInTimeResult result = currentHolder.getVideoInfo().getSmartVideoInTimeResult();
            TopicModule module = new TopicModule();
            module.setAllowChange(false);
            module.setTopicId(result.getTopicId());
            module.setName(result.getTopicName());
            preparer.launchEdit((BaseFragmentActivity)getActivity(),
                module, "smartvideodetailplaylibrary");
        } else {
            preparer.launchWithTopic((BaseFragmentActivity)getActivity(), "smartvideodetailplaylibrary");
        }
    }

    // Only events for this page apply. A lock freezes paging and refresh; an unlock restores
    // refresh unless in single mode.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshLockEvent event) {
        if (!event.getPageKey().equals(pageKey)) {
            return;
        }

        scrollable = !event.isLocked();
        refreshLayout.setEnableRefresh(!event.isLocked() && !singleMode);
    }

    // The event's position is matched against this adapter's id, and the page must be active. With
    // more than one item, the current video is removed, players are stopped and released, and a
    // one-shot layout listener moves to the next page. Removing the only item closes the activity.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemRemovedEvent itemRemovedEvent) {
        if (itemRemovedEvent.getPosition() != adapter.getAdapterId()) {
            return;
        }

        if (!ChannelConfig.getInstance().isPageActive(pageKey)) {
            return;
        }

        if (adapter != null && adapter.getItemCount() > 1) {
            ignoreNextScroll = true;
            pendingMoveNext = true;
            getPlayerManager().stopPlayers(adapter.getAdapterId());
            getPlayerManager().releasePlayers(adapter.getAdapterId());
            adWebViewManager.resetPendingShowResume();
            List<SmallVideoInfo> originList = new ArrayList(adapter.getDataList());
            adapter.getDataList().remove(currentPosition);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new StereoPresenterImpl(originList, adapter.getDataList()));
            result.dispatchUpdatesTo(adapter);
            // The layout listener removes itself on its first call, so it runs once per removal.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onMoveToNext();
                }
            });
        } else {
            getActivity().finish();
        }
    }

    // Relation codes 0 and 3 go through updateFollowRelation, which drops that user's videos on
    // the follow page and updates them elsewhere. Other codes are ignored on the follow page and
    // update in place on the rest. An emptied list shows the EMPTY error; otherwise players are
    // released and the new list is diffed in.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RelationUpdateEvent event) {
        List<SmallVideoInfo> list = new ArrayList<>();
        boolean needUpdate = false;
        if (isRefreshAction(event.getRelation())) {
            needUpdate = updateFollowRelation(event, list);
        } else if (pageKey.equals("follow")) {
            return;
        } else {
            needUpdate = updateRelation(event, list);
        }

        if (!needUpdate) return;

        if (list.size() == 0) {
            currentHolder = null;
            showErrorView(SVideoLastPageErrorView.TYPE.EMPTY);
            notifyListChanged();
            return;
        }

        resetAfterRelation();
        notifyListChanged();
        adWebViewManager.resetPendingShowResume();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new StereoPresenterImpl(adapter.getDataList(), list));
        adapter.replaceData(list);
        result.dispatchUpdatesTo(adapter);
        if (shouldReplayFollow()) {
            recyclerView.post(() -> notifyPlayPosition());
        }
    }

    // Updates relations in place on every page except follow. No players are released here, and
    // the diff is built with the current position.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RelationSyncEvent event) {
        if (pageKey.equals("follow")) {
            return;
        }

        ArrayList<SmallVideoInfo> list = new ArrayList<>();
        if (!updateRelation(event, list)) return;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RankingDataTable(adapter.getDataList(), list, currentPosition));
        adapter.replaceData(list);
        result.dispatchUpdatesTo(adapter);
    }

    // Codes 0 and 3 are handled as follow changes that may remove videos.
    private boolean isRefreshAction(int action) {
        return action == 0 || action == 3;
    }

    // On the follow page the user's videos are dropped. For example, [A1, B, A2] with user A
    // becomes [B] and returns true. On other pages they stay, with their relation updated.
    private boolean updateFollowRelation(RelationUpdateEvent event, List<SmallVideoInfo> list) {
        boolean isUpdated = false;
        for (SmallVideoInfo info : adapter.getDataList()) {
            if (info.getUserId() == event.getUserId()) {
                isUpdated = true;
                if (!pageKey.equals("follow")) {
                    setRelation(info, event.getRelation());
                    list.add(info);
                }
            } else {
                list.add(info);
            }
        }
        return isUpdated;
    }

    private void setRelation(SmallVideoInfo info, int relation) {
        info.setRelation(relation);
        info.setRelationChange(true);
    }

    // Keeps every video, updates and flags those of the event's user, and returns whether any
    // matched.
    private boolean updateRelation(BaseRelationEvent event, List<SmallVideoInfo> list) {
        boolean isUpdated = false;
        for (SmallVideoInfo info : adapter.getDataList()) {
            if (info.getUserId() == event.getUserId()) {
                info.setRelation(event.getRelation());
                info.setRelationChange(true);
                isUpdated = true;
            }
            list.add(info);
        }
        return isUpdated;
    }

    // Stops and releases this adapter's players before the list behind them changes.
    private void notifyListChanged() {
        getPlayerManager().stopPlayers(adapter.getAdapterId());
        getPlayerManager().releasePlayers(adapter.getAdapterId());
    }

    public PageOverlay getPlayerCallbacks() {
        if (currentHolder != null) {
            return currentHolder.getPageOverlay();
        } else {
            return null;
        }
    }

    // Each pageKey has its own pool in ChannelConfig, so pageKey must be set before any player
    // call.
    private PlayerPool getPlayerManager() {
        return ChannelConfig.getInstance().getPlayerPool(pageKey);
    }

    public boolean isLoadingError() {
        return errorShown;
    }


    // Uses pageData's preload count when it is positive, and otherwise 4.
    private int getLoadMoreThreshold() {
        return pageData != null && pageData.getPreloadCount() > 0 ? pageData.getPreloadCount() : 4;
    }
    // With several children, it prefers the child at the first visible position and sets
    // foundFirstVisible. It falls back to the snap helper when none matches. With one or no
    // children it returns child 0.
    private View findSnapView() {
        if (recyclerView.getChildCount() > 1) {
            int firstVisiablePosition = layoutManager.findFirstVisibleItemPosition();
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);
                int childPosition = recyclerView.getChildAdapterPosition(child);

                if (firstVisiablePosition == childPosition) {
                    foundFirstVisible = true;
                    return child;
                }
            }
            return snapHelper.findSnapView(layoutManager);
        } else {
            View child = recyclerView.getChildAt(0);
            return child;
        }
    }

    // 滑动停止后确定当前视频并切换播放
    private void updateCurrentPlayback() {
        // A position of -1 means the view is not bound to a layout position. The pool's holder is
        // cleared and the error is logged.
        View view = findSnapView();
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        if (childLayoutPosition == -1) {
            getPlayerManager().setCurrentHolder(null);
            StatReporter4.logSlideError("position is -1");
            return;
        }
        int previousPosition = currentPosition;
        // This branch keeps the same page. It is reached only when the position is unchanged, the
        // first-visible match was not used, and the view is the same or the page is in single
        // mode. Here a paused player is resumed if autoplay is allowed.
        if (previousPosition == childLayoutPosition && !foundFirstVisible && (view == currentView || singleMode)) {
            if (currentHolder == null) {
                StatReporter4.logSlideError("mCurrentPosition = " + currentPosition + "view != mCurrentView" + (view != currentView));
                currentHolder = (HomeDataTable) recyclerView.getChildViewHolder(view);
            }
            if (canAutoPlay()) {
                MediaPlayerCore player = getPlayerManager().getPlayer(currentHolder.getKey(), currentHolder.getPlayerTag());
                if (player != null && !player.isPlaying()) {
                    player.pauseResume();
                    currentHolder.setPaused(false);
                }
            }
        } else {
            // The direction changes only on a real move. preparePlayback uses it to pick which
            // neighbour to load.
            if (previousPosition != childLayoutPosition) {
                scrollingDown = childLayoutPosition > previousPosition;
            }
            foundFirstVisible = false;
            // More than one page away counts as a jump. For example, after onMoveToNext sets -1,
            // snapping to 1 is a jump (distance 2), while snapping to 0 is not.
            boolean jumped = Math.abs(previousPosition - childLayoutPosition) > 1;
            logger.debug("slidingPlayer sliding finish" + childLayoutPosition);
            HomeDataTable newHolder = (HomeDataTable) recyclerView.getChildViewHolder(view);
            if (newHolder != null) {
                HomeDataTable oldHolder = currentHolder;
                reportSlideEvent(newHolder);
                setCurrentHolder(newHolder);
                // Reached when the position is unchanged but the view differs or the first-visible
                // match was used. Playback restarts here and the method returns without preloading
                // or a bottom-bar update.
                if (currentPosition == childLayoutPosition) {
                    currentView = view;
                    if (getPlayerManager().hasPlayer(newHolder.getKey()) && canAutoPlay()) {
                        getPlayerManager().startPlay(newHolder.getKey(), newHolder.getPlayerTag());
                        currentHolder.setPaused(false);
                        if (playbackListener != null && notifyPlayback) {
                            playbackListener.onPlaybackPosition(newHolder.getPlaybackPosition());
                        }
                    }
                    return;
                }
                if (playbackListener != null && notifyPlayback) {
                    playbackListener.onPlaybackPosition(newHolder.getPlaybackPosition());
                } else {
                    notifyPlayback = true;
                }
                // A one-page move reuses the pool's spare view for the next neighbour. A jump
                // resets and rebuilds all of this adapter's players instead.
                if (!jumped) {
                    preparePlayback(oldHolder, newHolder);
                } else {
                    getPlayerManager().resetViews(adapter.getAdapterId());
                    getPlayerManager().rebuildPlayers(adapter.getAdapterId());
                }
                if (oldHolder != null) {
                    logger.debug("screengift_log:lastViewHolder:" + oldHolder.getKey());
                    // The old holder loses its playing flag only when it held a different video
                    // and this was not a jump. It is destroyed in every case.
                    if (oldHolder.getVideoInfo().getSmartVideoId() != newHolder.getVideoInfo().getSmartVideoId() && !jumped) {
                        oldHolder.setPlaying(false);
                    }
                    oldHolder.onDestroy();
                }
                ScreenGiftManager.getInstance().setCurrentInfo(newHolder.getVideoInfo());
                if (canAutoPlay()) {
                    getPlayerManager().startPlay(newHolder.getKey(), newHolder.getPlayerTag());
                    newHolder.resetPlayState();
                    newHolder.getPageOverlay().hide();
                    newHolder.getPageOverlay().refresh();
                }
                newHolder.setPaused(false);
                logger.debug("screengift_log:newViewHolder:playScreenGift():" + newHolder.getKey());
                newHolder.playScreenGift();
            } else {
                StatReporter4.logSlideError("newViewHolder is null");
            }
            // Position and view are updated before preloading, so the URLs queued are around the
            // new page.
            currentPosition = childLayoutPosition;
            currentView = view;
            preloadVideos();
        }
        autoSelectCurrent();
    }

    // Loads the video one step further in the scroll direction into the view handed out by the
    // pool. For example, reaching position 3 while scrolling down fills it with item 4. Indexes
    // outside the list are skipped.
    private void preparePlayback(HomeDataTable preHolder, HomeDataTable curHolder) {
        PageItemView itemView = getPlayerManager().obtainNextView(adapter.getAdapterId(), preHolder, curHolder);
        if (itemView != null) {
            int position = curHolder.getAdapterPosition();
            if (scrollingDown) {
                position++;
            } else {
                position--;
            }

            if (position >= 0 && adapter.getDataList().size() > position) {
                SmallVideoInfo info = adapter.getDataList().get(position);
                itemView.setVideoInfo(info);
                itemView.updateVideo(info.getWidth(), info.getHeight(), info.getFileUrl());
            }
        }
    }

    void setPlaybackListener(PlaybackListener l) {
        this.playbackListener = l;
    }

    private void onBackClickAlt(View v) {
        getActivity().finish();
    }

    private void onPropClickAlt(View v) {
        startRecordFromProp();
    }

    private void onBackClickAlt2(View v) {
        getActivity().finish();
    }

    // A move marks a finger as moving; down, up and cancel clear the flag, which blocks rotation
    // only during a drag.
    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoving = true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
            || motionEvent.getAction() == MotionEvent.ACTION_UP
            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            touchMoving = false;
        }
    }

    interface PlaybackListener {
        void onPlaybackPosition(long commentId);
    }

    interface OffsetListener {
        void onOffsetChanged(int offset, int totalOffset);
    }


    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    // Orientation changes are listened for only while a full-screen video is shown.
    private void onScreenRotate(PageItemView playerView, SmallVideoInfo info) {
        if (info != null && info.screenIsFull()) {
            rotateHelper.startListening();
        } else {
            rotateHelper.stopListening();
        }
    }


    @Override
    public void setLoadingVisible(boolean show) {
        ((BaseFragmentActivity) getActivity()).showLoading(show, 3);
    }

    public void resendCurrentInfo() {
        if (currentHolder != null) {
            ScreenGiftManager.getInstance().setCurrentInfo(currentHolder.getVideoInfo());
        }
    }

    @Override
    public void onShowOriginal(SmallVideoInfo viewInfo, boolean status) {
        showOriginalDialog(viewInfo, status);
    }

    // The target video takes the current video's play library before the dialog compares the two.
    private void showOriginalDialog(SmallVideoInfo viewInfo, boolean status) {
        viewInfo.setSmartVideoPlayLibrary(currentHolder.getVideoInfo().getSmartVideoPlayLibrary());
        OriginalDialog dialog = new OriginalDialog();
        dialog.setCurrentInfo(currentHolder.getVideoInfo());
        dialog.setOriginal(status);
        dialog.setTargetInfo(viewInfo);
        dialog.show(getActivity().getSupportFragmentManager(), "SVideoOriginalDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Rotation follows visibility. Before onCreateView creates rotateHelper, the hint is stored
    // but nothing else changes.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rotateHelper != null) {
            rotateHelper.setRotateEnabled(isVisibleToUser);
        }
    }
}
