/*
 * Shows a three-column grid of videos under a collapsing header, with a SongListPresenter loading
 * pages and pushing results back through the SongListView callbacks. onCreate sets the subclass
 * layout, then initView binds views and listeners, then initData builds the presenter and adapter
 * and starts the first load. Subclasses supply the presenter, layout, fade threshold, empty-list
 * title and idle-scroll hook. Scrolling the header fades the toolbar title. Further pages can be
 * requested from the adapter's retry row, the near-end scroll listener or the refresh layout's
 * load-more callback. The song is registered with the task helper at most once.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bc0.LoadingHelper;
import bc0.LoadingView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.selfview.GridSpacingItemDecoration;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.views.titleview.MakeTheSameTitleView;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import logging.Logger;
import nc0.SongListPresenter;
import nc0.SongListView;

public abstract class BaseSVideoMakeSameActivity extends BaseFragmentActivity implements SongListView, View.OnClickListener, LoadingView {

    /**
     * Keyed on getClass(), so entries name the concrete subclass rather than this base class.
     */
    protected final Logger logger = Logger.forClass(getClass());

    protected SmartRefreshLayout refreshLayout;
    private ImageView actionView;
    protected RecyclerView recyclerView;
    protected AppBarLayout appBarLayout;
    protected MakeTheSameTitleView titleView;

    protected SVideoMakeSameListAdapter adapter;
    protected SongListPresenter presenter;

    protected GridLayoutManager layoutManager;

    protected FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    /**
     * Set by subclasses; it only counts as usable when it is non-null with a non-zero source id.
     */
    protected SmartVideoSong song;

    /**
     * Used by getSongIndex to find this song's task; it stays 0 unless a subclass assigns it.
     */
    protected long sourceId;
    protected int sourceType;

    /**
     * Set only when registerSong actually registers, so a registration skipped while offline can
     * still happen later.
     */
    protected boolean hasReported = false;

    protected SmallVideoInfo videoInfo;

    /**
     * Maps how far the header has collapsed to the title's opacity. With threshold 300: offset
     * -150 gives 150/300 = 0.5, offset -400 clamps to 1.0, and offset 0 gives 0, which hides the
     * title. A zero or negative threshold changes nothing, which also avoids dividing by zero.
     */
    protected AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            int threshold = getScrollThreshold();
            if (threshold <= 0) {
                return;
            }

            // AppBarLayout reports zero or negative offsets while collapsing, so only the
            // magnitude is used.
            if (offset < 0) {
                offset = -offset;
            }

            float alpha = 1.0F;
            if (offset < threshold) {
                alpha = offset * 1.0F / threshold;
            }

            logger.debug("onOffsetChanged:offset:" + alpha);
            setTitleAlpha(alpha);
        }
    };

    private void setTitleAlpha(float alpha) {
        // Exactly zero hides the title instead of drawing it fully transparent.
        if (alpha == 0.0F) {
            titleView.setTitleVisible(false);
        } else {
            titleView.setTitleVisible(true);
            titleView.setTitleAlpha(alpha);
        }
    }

    public void requestPage(int index) {
        // Passes the adapter's live item list to the presenter along with the page index.
        presenter.loadPage(index, adapter.getItems());
    }

    @Override
    public void onPageLoaded(boolean refresh, boolean hasMore, List<SmallVideoInfo> items) {

    }

    @Override
    public void finishRefreshOrLoad(boolean isRefresh) {
        // Stops only the indicator that matches the kind of request, and only if that indicator is
        // running.
        if (isRefresh && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if(!isRefresh && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    protected void unregisterSong() {
        // The task index is looked up by sourceId, so nothing is unregistered without a valid
        // song.
        if (!hasValidSong()) {
            return;
        }

        SmallVideoMaster.getTaskHelper().unregister(getSongIndex());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void showSongList(boolean isClear, List<SmallVideoInfo> items) {
        // The empty title goes along so the adapter can label its placeholder row when the list
        // comes back empty.
        adapter.bindData(items, isClear, getEmptyTitle());
    }

    @Override
    public void showLoading(boolean show) {
        LoadingHelper.showLoading(this, show);
    }

    @Override
    public void showToast(int stringId) {
        LoadingHelper.showToast(this, stringId);
    }

    @Override
    public void setPresenter(SongListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SVideoMakeSameListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Must run after initView, because recyclerView is bound there. The "bean" extra may be
     * absent, leaving videoInfo null. videoInfo is read before createPresenter so subclasses can
     * use it there.
     */
    public void initData() {
        videoInfo = getIntent().getParcelableExtra("bean");
        presenter = createPresenter();
        adapter = createAdapter();

        adapter.setLoadMoreListener(new SVideoMakeSameListAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Triggered by the retry row, this reloads with refresh set to true rather than
                // fetching the next page.
                presenter.loadData(true, BaseSVideoMakeSameActivity.this);
            }
        });

        recyclerView.setAdapter(adapter);
        presenter.loadData(true, this);
    }

    public void initView() {
        refreshLayout = findViewById(R.id.srl_svideo_mts);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);

        // 禁用下拉刷新
        refreshLayout.setEnableRefresh(false);
        // 禁用上拉加载
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh and the refresh layout's load-more start disabled; setEnableLoadMore
        // turns load-more on once the presenter reports more data.
        refreshLayout.setNoMoreData(false);

        recyclerView = findViewById(R.id.rv_svideo_mts);
        appBarLayout = findViewById(R.id.abl_svideo_mts);
        titleView = findViewById(R.id.pstv_toolbar);
        actionView = findViewById(R.id.iv_svido_makesame_action);
        actionView.setOnClickListener(this);
        titleView.getIvBack().setOnClickListener(this);

        layoutManager = new GridLayoutManager(this, 3);
        appBarLayout.addOnOffsetChangedListener(offsetListener);

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ResourceUtil.getDimen(R.dimen.round_count_down_view), false);
        recyclerView.addItemDecoration(itemDecoration);
        // Retry, title and no-more rows span all three columns; video items take one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == SVideoMakeSameListAdapter.TYPE_RETRY || type == SVideoMakeSameListAdapter.TYPE_TITLE || type == SVideoMakeSameListAdapter.TYPE_NO_MORE) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore() {
                // Turns off the refresh layout's own load-more first so it cannot request the same
                // page again; setEnableLoadMore turns it back on when the presenter answers.
                if (presenter != null) {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableAutoLoadMore(false);
                    presenter.loadData(false, BaseSVideoMakeSameActivity.this);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);

        // Second path to the next page, used when the refresh layout's load-more is enabled.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.loadData(false, BaseSVideoMakeSameActivity.this);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated from saved state, it closes instead of restoring.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // Order matters: the layout must exist before initView finds views, and initData uses the
        // views initView bound.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected boolean hasValidSong() {
        return song != null && song.getSourceID() != 0;
    }

    /**
     * 查找歌曲任务
     */
    protected int getSongIndex() {
        return SmallVideoMaster.getTaskHelper().getIndex(String.valueOf(sourceId));
    }

    /**
     * 注册歌曲任务
     */
    protected void registerSong() {
        // Registers only when it has not done so yet, the song is valid and the device is online.
        if (hasReported) {
            return;
        }

        if (!hasValidSong()) {
            return;
        }

        if (NetworkUtils.isOffline()) {
            return;
        }

        hasReported = true;
        SmallVideoMaster.getTaskHelper().register(song);
    }


    /**
     * Subclasses subtract this from their header height to get the fade threshold.
     */
    public int getTitleHeight() {
        return ResourceUtil.getDimen(R.dimen.personal_space_title_height);
    }

    public SVideoMakeSameListAdapter createAdapter() {
        return new SVideoMakeSameListAdapter(this);
    }

    @Override
    public void setEnableLoadMore(boolean loadMore) {
        // Keeps the refresh layout, the scroll listener and the adapter in agreement. When
        // loadMore is false, the adapter may append a no-more footer row.
        refreshLayout.setEnableLoadMore(loadMore);
        refreshLayout.setEnableAutoLoadMore(loadMore);
        loadMoreListener.setHasMore(loadMore);
        loadMoreListener.onLoadComplete();
        adapter.addNoMoreItem(loadMore);
    }

    @Override
    public void showEmptyState() {
        // Replaces the whole list with a single full-width retry row.
        adapter.showRetryItem();
    }

    protected abstract void onScrollIdle();
    protected abstract SongListPresenter createPresenter();
    protected abstract int getLayoutId();
    protected abstract int getScrollThreshold();
    public abstract String getEmptyTitle();
}
