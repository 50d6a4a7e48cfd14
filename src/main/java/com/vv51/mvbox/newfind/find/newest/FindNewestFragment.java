/*
 * Shows the newest-feed list and hands loading to a presenter registered through setPresenter. The
 * view is built in onCreateView and the presenter is started in onActivityCreated. The presenter
 * then calls back with onNewestDataLoaded for the first page and onRefreshData for
 * pull-to-refresh, which both replace the list, and with onLoadMoreData, which appends to it. All
 * three edit the adapter's own list through getDatas. Load-more switches are kept together by
 * setEnalbeLoadMore. A player event listener is registered in onResume and removed in onStop. The
 * visible flag, set in onResume and cleared in onPause and onStop, limits the network toast to
 * when the page is showing.
 */
package com.vv51.mvbox.newfind.find.newest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.RenderView;
import com.vv51.mvbox.newfind.find.FindBaseFragment;
import com.vv51.mvbox.repository.entities.http.FindNewestRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import java.util.List;

import logging.Logger;

import newestadapter.NewestAdapter;

import newestfeed.AnonymousRelationshipTable;
import newestfeed.CareGroupTable;
import newestfeed.FindNewestPresenter;

import scroll.EndlessScrollListener;

import events.EventArgs;
import events.EventListener;

import com.vv51.mvbox.R;

public class FindNewestFragment extends FindBaseFragment implements CareGroupTable {

    private LinearLayoutManager layoutManager;
    /**
     * Scroll-driven load-more trigger; its enabled and loading state is reset by the load
     * callbacks.
     */
    private EndlessScrollListener loadMoreHelper;
    private Status status;
    /**
     * True only between onResume and onPause/onStop; gates the network-failure toast in the event
     * listener.
     */
    private boolean visible;
    private EventCenter eventCenter;
    private NewestAdapter adapter;
    private FrameLayout container;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private Logger logger = Logger.getLogger(getClass());

    /**
     * Assigned only through setPresenter; the refresh, load-more and retry paths call it without a
     * null check.
     */
    private AnonymousRelationshipTable presenter;

    /**
     * A song status change rebinds every row even while hidden. The toast is only shown when the
     * page is visible, the player event needs network, and Status reports no connection.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs e) {
            if (eventId == EventId.eSongStatusChange) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (!visible) {
                return;
            }
            if (e instanceof PlayerCtrlEvent) {
                if (((PlayerCtrlEvent) e).needsNetwork()) {
                    if (!status.isNetAvailable()) {
                        ToastUtil.showErrorToast(ResourceUtil.getString(R.string.http_network_failure));
                    }
                }
            }
        }
    };

    /**
     * The failure path covers a failed request, a missing adapter, a null response or a null item
     * list. It clears any shown items and shows the retryable empty view. The adapter check comes
     * first because getDatas dereferences the adapter. On success the list contents are replaced
     * and the view jumps back to the first row.
     */
    private void refreshDataList(boolean success, FindNewestRsp rsp, boolean hasMore) {
        if (!success || adapter == null || rsp == null || rsp.getSpaceAv() == null) {
            if (adapter != null) {
                getDatas().clear();
                adapter.notifyDataSetChanged();
            }
            showNoDataView(true);
            return;
        }
        getDatas().clear();
        getDatas().addAll(rsp.getSpaceAv());
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(0);
    }

    private void initView(View root) {
        container = (FrameLayout) root.findViewById(R.id.fl_root);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.srl_home_hot);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.srl_home_hot);
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh goes through the presenter, which answers with onRefreshData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                presenter.refresh();
            }
        });
        // The footer and the scroll listener below both ask the presenter for the next page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                presenter.loadMore();
            }
        });
        // The adapter gets this fragment as its view, and its data list is the one every callback
        // edits through getDatas.
        adapter = new NewestAdapter();
        adapter.setView(this);
        recyclerView = (RecyclerView) root.findViewById(R.id.rlv_list);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        loadMoreHelper = new EndlessScrollListener(10) {
            @Override
            public void onLoadMore(RecyclerView view, int position, int totalItemCount) {
                presenter.loadMore();
            }
        };
        recyclerView.addOnScrollListener(loadMoreHelper);
        RecyclerBinder.bind(recyclerView).attachAdapter(adapter);
    }

    /**
     * Removes the player's render view only when its current parent is the common MV container. A
     * render view hosted anywhere else is left untouched.
     */
    private void detachRenderView(){
        if (getRenderView2() == null || getRenderView2().getView() == null)
            return;
        View view = getRenderView2().getView();
        if (view != null && view.getParent() != null
            && view.getParent() instanceof ViewGroup) {
            ViewGroup cmv = (ViewGroup) view.getParent();
            if (cmv.getId() == R.id.rl_common_mv_container) {
                cmv.removeAllViews();
            }
        }
    }

    /**
     * Keeps three switches in step: the scroll trigger, the no-more-data footer and the layout's
     * load-more. For example, hasMore false disables scroll loading, marks no more data and turns
     * the footer off.
     */
    private void setEnalbeLoadMore(boolean enable) {
        loadMoreHelper.setLoadMoreEnabled(enable);
        refreshLayout.setNoMoreData(!enable);
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * The footer and the loading flag are finished before anything else, so both reset whatever
     * the result. A failure also disables the scroll trigger and shows the empty view. On success
     * the new page is appended and only the new range is announced; with 20 rows and 10 new items,
     * that is notifyItemRangeInserted(20, 10).
     */
    @Override
    public void onLoadMoreData(boolean success, FindNewestRsp rsp, boolean hasMore) {
        refreshLayout.finishLoadMore();

        loadMoreHelper.setLoading(false);
        setEnalbeLoadMore(hasMore);

        if (!success) {
            loadMoreHelper.setLoadMoreEnabled(false);
            showNoDataView(true);
        }
        if (success && rsp != null && rsp.getSpaceAv() != null && adapter != null && adapter.getDatas() != null) {
            int orgCount = getDatas().size();
            getDatas().addAll(rsp.getSpaceAv());
            adapter.notifyItemRangeInserted(orgCount, rsp.getSpaceAv().size());
        }
    }

    /**
     * First-page callback: load-more state is set and the loading overlay hidden before the list
     * is filled or the empty view shown.
     */
    @Override
    public void onNewestDataLoaded(boolean success, FindNewestRsp rsp, boolean hasMore) {
        setEnalbeLoadMore(hasMore);
        showLoading(false);
        refreshDataList(success, rsp, hasMore);
        if (!success) {
            showNoDataView(true);
        }
    }

    /**
     * Returns the adapter's backing list, so it needs initView to have run.
     */
    @Override
    public List<FindNewestRsp.DataListBean> getDatas() {
        return adapter.getDatas();
    }

    /**
     * Skipped when the fragment is not attached, since there would be no activity to host the
     * overlay.
     */
    public void showLoading(boolean isShow) {
        if (!isAdded()){
            return;
        }
        getFragmentActivity().showLoading(isShow, container, 2);
    }

    public void showNoDataView(boolean show) {
        if (show) {
            // 显示错误页面，可重试
            EmptyViewUtil.showEmptyView(getFragmentActivity(), container, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(container);
                    presenter.refresh();
                }
            });
        } else {
            // 隐藏错误页面
            EmptyViewUtil.hideEmptyView(container);
        }
    }

    /**
     * Does nothing while a refresh is already running. Otherwise autoRefresh shows the refresh
     * header and ends in the same onRefresh listener, which calls presenter.refresh.
     */
    @Override
    public void triggerRefresh() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The empty view is hidden only on success; on failure refreshDataList shows it again.
     */
    @Override
    public void onRefreshData(boolean success, FindNewestRsp rsp, boolean hasMore) {
        refreshLayout.finishRefresh();
        setEnalbeLoadMore(hasMore);
        if (success) {
            showNoDataView(false);
        }
        refreshDataList(success, rsp, hasMore);
    }

    @Override
    public BaseFragmentActivity getFragmentActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    @Keep
    public boolean isVisiable() {
        return this.visible;
    }

    public RenderView getRenderView2() {
        return getPlayer() != null ? getPlayer().getRenderView() : null;
    }

    /**
     * Looks up the music scheduler service on every call; returns null when either the service or
     * its player is absent.
     */
    public MediaPlayerCore getPlayer() {
        IMusicScheudler player = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
        if (player != null && player.getPlayer() != null)
            return player.getPlayer();
        return null;
    }

    @Override
    public void setPresenter(AnonymousRelationshipTable presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs after onCreateView, so the adapter and refresh layout exist before the presenter can
     * call back. The presenter field is only set through setPresenter, hence the null check before
     * start.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        new FindNewestPresenter(this);
        showLoading(true);
        if (presenter != null) {
            presenter.start();
        }
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_interest, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    /**
     * Removing the listener before adding it again keeps repeated resumes from registering it
     * twice. The delayed rebind refreshes every row about 500 ms after the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        eventCenter.removeListener(eventListener);
        eventCenter.addListener(eventListener);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * Unregisters the listener and pulls the render view out of the shared MV container when the
     * page leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        visible = false;
        eventCenter.removeListener(eventListener);
        detachRenderView();
    }

}
