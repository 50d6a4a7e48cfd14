/*
 * Shows the short videos tied to one place: a header with the place name, address and read count
 * sits above a two-column grid of videos that loads more pages as the user scrolls. The video
 * passed to launch supplies the starting header text and the id the presenter is built with. The
 * presenter then loads videos and calls back through the HandlerCallback and AlbumCompilePresenter
 * methods here. Those callbacks fill the adapter, update the header, switch paging on or off and
 * show the error or loading rows. onCreate must run initView before initData, because initData
 * writes into views and starts the first load. When the grid stops scrolling, visible videos that
 * have not been reported yet are sent as exposure events.
 */
package com.vv51.mvbox.svideo.pages.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bc0.ViewStateHelper;
import bc0.AlbumCompilePresenter;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.home.TuwenMapActivity;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoLocation;
import com.vv51.mvbox.selfview.GridSpacingItemDecoration;
import com.vv51.mvbox.svideo.pages.location.adapter.SVideoLocationAdapter;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.List;

import kc0.ContactTable;
import kc0.HandlerCallback;
import kc0.BeautyShapeItem;
import kc0.PlayControlCallback;

import statistics.EventTracker;

import logging.Logger;

@StatusBarStyle(changHeightViewId = "tb_works_player", type = StatusBarType.PIC)
public class SVideoLocationActivity extends BaseFragmentActivity implements View.OnClickListener, HandlerCallback, AlbumCompilePresenter {
    protected final Logger logger = Logger.create(getClass());
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SVideoLocationAdapter adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    private SmallVideoInfo videoInfo;
    /**
     * Id of the launching video, read in initData before createPresenter uses it.
     */
    private int smartVideoId;
    private ContactTable presenter;
    private GridLayoutManager layoutManager;
    private TextView headTitleView;
    private TextView titleView;
    private TextView locationView;
    private TextView readCountView;
    private ConstraintLayout headerLayout;
    private AppBarLayout appBarLayout;
    private ImageView headImageView;

    /**
     * Set only by showLocation; while it is null, taps on the address or the header image do
     * nothing.
     */
    private SmartVideoLocation location;

    /**
     * Turns off the library's own refresh, load-more, overscroll and auto-load, so paging is
     * driven by the scroll listener in initRecyclerView; setEnableLoadMore later switches
     * load-more on or off after each page result.
     */
    private void setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(refresh -> loadMore(refresh));
    }

    /**
     * Reloads from the first page; the adapter uses this as the retry action of the error row.
     */
    private void refreshVideos() {
        presenter.loadVideos(true, this);
    }

    private void loadMore(RefreshLayout refresh) {
        // Guarded because this listener is registered in initView, before initData creates the
        // presenter.
        if (presenter != null) {
            presenter.loadVideos(false, this);
        }
    }

    /**
     * The cast only works if SmallVideoInfo implements Parcelable, otherwise it throws
     * ClassCastException; initData reads the value back under the same "bean" key.
     */
    public static void launch(Context ctx, SmallVideoInfo videoInfo) {
        Intent intent = new Intent(ctx, SVideoLocationActivity.class);
        intent.putExtra("bean", (Parcelable) videoInfo);
        ctx.startActivity(intent);
    }

    /**
     * Reports one exposure per visible, not yet reported video, using a one-based position: if
     * items 2 to 5 are on screen, positions 3 to 6 are sent.
     */
    private void reportVisibleItems() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        List<SmallVideoInfo> data = getAdapter().getData();
        // The size check keeps every get(i) in range, and firstVisibleItemPosition >= 0 skips the
        // case where the layout reports no visible item.
        if (data != null && data.size() > lastVisibleItemPosition && firstVisibleItemPosition >= 0) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                SmallVideoInfo video = data.get(i);
                // Rows with a zero video id are skipped, and so are videos the presenter says were
                // already reported.
                if (video.getSmartVideoId() == 0
                        || presenter.hasReported(video)) {
                    continue;
                }
                EventTracker.itemExposure()
                        .position(i + 1)
                        .page("smartvideolocation")
                        .userId(String.valueOf(video.getUserId()))
                        .videoId(String.valueOf(video.getSmartVideoId()))
                        .report();
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // Two columns, so a span size of 2 fills a whole row and 1 fills half of it.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ResourceUtil.getDimension(R.dimen.item_common_work_radius), false));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is assigned further down this method, but the lookup only reads it
                // during layout, which happens after setAdapter.
                int type = adapter.getItemViewType(position);
                // Placeholder rows span the full width
                if (type == 3 || type == 2 || type == 4) {
                    return 2;
                }
                // Video rows and the loading row (type 5) each take one column.
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                if (null != presenter) {
                    // Load-more stays off while the request is in flight, until setEnableLoadMore
                    // reports whether more pages exist.
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableAutoLoadMore(false);
                    presenter.loadVideos(false, SVideoLocationActivity.this);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //上报日志
                    reportVisibleItems();
                }
            }
        });


        adapter = new SVideoLocationAdapter(this);
        // Set before setAdapter, so the error row's holder already has the retry action when it is
        // created.
        adapter.setItemListener(() -> refreshVideos());
        recyclerView.setAdapter(adapter);
        // The grid starts with a single loading row until the first result arrives.
        adapter.showLoadingState();
    }

    @Override
    public void showLocation(SmartVideoLocation smartVideoLocation) {
        if (smartVideoLocation == null) {
            logger.warn("onSmartVideoLocation smartVideoLocation == null");
            return;
        }
        // Replaces the header text that initData took from the launching video, and makes the map
        // taps work.
        location = smartVideoLocation;
        String where = smartVideoLocation.getAddress();
        headTitleView.setText(where);
        titleView.setText(where);
        locationView.setText(smartVideoLocation.getLocation());
    }

    public void refreshItemState(int position) {
        presenter.refreshItemState(position, adapter.getData());
    }

    @Override
    public void finishRefreshOrLoad(boolean headersRefresh) {
        // Finishes only the indicator that matches the request and is still running; if it is not
        // running, nothing happens.
        if (headersRefresh) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onVideoListLoaded(boolean isSmartVideoList, List<SmallVideoInfo> videos) {
        // isSmartVideoList is passed as the adapter's reload flag: true replaces the list, false
        // appends to it.
        adapter.updateItems(videos, isSmartVideoList);
    }

    @Override
    public SVideoLocationAdapter getAdapter() {
        return adapter;
    }

    public void initData() {
        // Reads the video that launch stored; this must happen before createPresenter, which needs
        // smartVideoId.
        videoInfo = getIntent().getParcelableExtra("bean");
        smartVideoId = videoInfo.getSmartVideoId();
        presenter = createPresenter();
        // Starts the first-page load right away, while the header is filled from the intent data.
        presenter.loadVideos(true, this);
        titleView.setText(videoInfo.getLocation());
        headTitleView.setText(videoInfo.getLocation());
        locationView.setText(videoInfo.getDetailLocation());
        // Shows a zero count until the presenter calls showReadCount with a real value.
        showReadCount(0);
    }

    public void initView() {
        refreshLayout = findViewById(R.id.srl_svideo_mts);
        recyclerView = findViewById(R.id.rv_svideo_mts);
        setupRefreshLayout(refreshLayout);

        initRecyclerView(recyclerView);
        titleView = findViewById(R.id.tv_title);
        headerLayout = findViewById(R.id.cl_svideo_location_head);
        appBarLayout = findViewById(R.id.abl_svideo_mts);
        // The offset listener gets the toolbar background, the header and the title, so the header
        // can react as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(new PlayControlCallback(findViewById(R.id.v_toolbar_bg), headerLayout, titleView));
        headTitleView = findViewById(R.id.tv_svideo_location_head_title);
        locationView = findViewById(R.id.tv_svideo_location_head_location);
        readCountView = findViewById(R.id.tv_svideo_location_head_read_count);
        headImageView = findViewById(R.id.iv_svideo_location_head);


        findViewById(R.id.iv_back).setOnClickListener(this);

        locationView.setOnClickListener(this);
        headImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The address text and the header image both open the map for the stored location.
        if (id == R.id.tv_svideo_location_head_location || id == R.id.iv_svideo_location_head) {
            if (location == null) {
                return;
            }
            TuwenMapActivity.startFromSmartVideo(this, location);
            EventTracker.locationClick().fromLocationPage().report();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so initView and initData run only on a
        // fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_svideo_location);
        initView();
        initData();
    }

    @Override
    public void setEnableLoadMore(boolean enableLoadmore) {
        refreshLayout.setEnableLoadMore(enableLoadmore);
        refreshLayout.setEnableAutoLoadMore(enableLoadmore);
        loadMoreListener.setHasMore(enableLoadmore);
        loadMoreListener.onLoadComplete();
        adapter.appendNoMoreItem(enableLoadmore);
    }

    @Override
    public void showErrorState() {
        adapter.showErrorState();
    }

    @Override
    public void showReadCount(long read) {
        // Negative counts are ignored and the previous text stays.
        if (read >= 0) {
            readCountView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_location_video_play_count), StringUtils.formatCount(read)));
        }
    }

    @Override
    public void setPresenter(ContactTable presenter) {

    }

    /**
     * Subclasses can override this to supply another presenter; it reads smartVideoId, so initData
     * sets that field first.
     */
    protected ContactTable createPresenter() {
        return new BeautyShapeItem(this, this, smartVideoId);
    }

    @Override
    public void setLoadingVisible(boolean show) {
        ViewStateHelper.setLoadingVisible(this, show);
    }

    @Override
    public void showProgress(int state) {
        ViewStateHelper.showProgress(this, state);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onVideoPageLoaded(boolean isSmartVideoList, boolean hasMore, List<SmallVideoInfo> videos) {
    }

    @Override
    public String pageName() {
        // Same page name that reportVisibleItems puts on exposure events.
        return "smartvideolocation";
    }
}
