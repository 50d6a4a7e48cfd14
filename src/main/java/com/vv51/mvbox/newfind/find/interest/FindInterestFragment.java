/*
 * Fragment showing a refreshable, paged list of interest items fed by a presenter. Pull-to-refresh
 * and two load-more triggers, the layout footer and an endless scroll listener, call the
 * presenter. The presenter reports back through onFirstPageResult, onRefreshResult and
 * onLoadMoreResult, which edit the adapter's data list in place and switch both triggers together.
 * Views are built in onCreateView, and onActivityCreated then creates the presenter, shows the
 * page loader and starts loading. Between onResume and onPause or onStop the fragment listens for
 * app events, and onStop also detaches the shared player's render view.
 */
package com.vv51.mvbox.newfind.find.interest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.media.player.RenderView;
import com.vv51.mvbox.newfind.find.FindBaseFragment;
import com.vv51.mvbox.repository.entities.http.FindInterestRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import scrolllistener.EndlessScrollListener;

import interestlist.FindInterestPresenter;
import interestlist.FindInterestPresenterImpl;
import interestlist.FindInterestView;

import interestadapter.FindInterestAdapter;

import logging.Logger;

import java.util.List;

import events.EventArgs;
import events.EventListener;

import com.vv51.mvbox.R;

public class FindInterestFragment extends FindBaseFragment implements FindInterestView {
    private Logger logger = Logger.getLogger(getClass());
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FindInterestAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Kept in a field so the load-more handling can switch this scroll trigger on and off and
     * clear its loading flag.
     */
    private EndlessScrollListener loadMoreListener;
    private EventCenter eventCenter;
    private FindInterestPresenter presenter;
    /**
     * True from onResume until onPause or onStop. The event listener warns about a missing network
     * only while this is true.
     */
    private boolean visible;
    private Status status;
    private FrameLayout rootLayout;

    private void initView(View parent) {
        rootLayout = parent.findViewById(R.id.fl_root);
        refreshLayout = parent.findViewById(R.id.srl_home_hot);
        refreshLayout = parent.findViewById(R.id.srl_home_hot);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        adapter = new FindInterestAdapter();
        adapter.bindFragment(this);
        recyclerView = parent.findViewById(R.id.rlv_list);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A second load-more source beside the footer; setLoadMoreEnabled turns both off together
        // so they stay in step.
        loadMoreListener = new EndlessScrollListener(10) {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int dx, int dy) {
                presenter.loadMore();
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        RecyclerBinder.bind(recyclerView).setAdapter(adapter);
    }

    /**
     * Takes the shared player's render view off screen by clearing its parent, but only when that
     * parent is the common MV container.
     */
    private void detachPlayerView() {
        if (getPlayerRenderView() == null || getPlayerRenderView().getView() == null) {
            return;
        }

        View mvView = getPlayerRenderView().getView();
        if (mvView == null
                || mvView.getParent() == null
                || !(mvView.getParent() instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) mvView.getParent();

        //如果已经为其他列表加载，则不移除
        if (parent.getId() == R.id.rl_common_mv_container) {
            parent.removeAllViews();
        }
    }

    /**
     * With have false, the scroll trigger stops, the footer shows no more data and footer loading
     * is off; true restores all three.
     */
    private void setLoadMoreEnabled(boolean have) {
        loadMoreListener.setEnabled(have);
        refreshLayout.setNoMoreData(!have);
        refreshLayout.setEnableLoadMore(have);
    }

    /**
     * The header is closed first so it does not stay open after a failure. A failure then reaches
     * updateList, which clears the list and shows the error view.
     */
    @Override
    public void onRefreshResult(boolean success, FindInterestRsp result, boolean have) {
        refreshLayout.finishRefresh();
        setLoadMoreEnabled(have);

        if (success) {
            showNetErrorView(false);
        }
        updateList(success, result, have);
    }

    /**
     * Load-more state is first set from have, but a failure then disables the scroll trigger again
     * even when more data remains, and it shows the error view. On success the page is appended:
     * with 20 items and a page of 10, rows 20 to 29 are reported as inserted.
     */
    @Override
    public void onLoadMoreResult(boolean success, FindInterestRsp result, boolean have) {
        refreshLayout.finishLoadMore();
        loadMoreListener.setLoading(false);
        setLoadMoreEnabled(have);

        if (!success) {
            loadMoreListener.setEnabled(false);
            showNetErrorView(true);
        }

        if (success && result != null && result.getResult() != null && result.getResult().getDataList() != null
                && adapter != null && adapter.getDatas() != null) {
            int start = getItems().size();
            getItems().addAll(result.getResult().getDataList());
            adapter.notifyItemRangeInserted(start, result.getResult().getDataList().size());
        }
    }

    /**
     * Any failure or missing data empties the list and shows the error view. A good result
     * replaces the whole list and scrolls back to the top.
     */
    private void updateList(boolean success, FindInterestRsp result, boolean have) {
        if (!success || adapter == null || result == null || result.getResult() == null || result.getResult().getDataList() == null) {
            if (adapter != null) {
                getItems().clear();
                adapter.notifyDataSetChanged();
            }
            showNetErrorView(true);
            return;
        }
        getItems().clear();
        getItems().addAll(result.getResult().getDataList());
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(0);
    }

    /**
     * Hands back the list from adapter.getDatas; the methods here change it in place and then
     * notify the adapter.
     */
    public List<FindInterestRsp.ResultBean.DataListBean> getItems() {
        return adapter.getDatas();
    }

    /**
     * Checks isAdded first because getFragmentActivity casts getActivity, which has no activity to
     * give while the fragment is detached.
     */
    public void showPageLoading(boolean show) {
        if(isAdded()){
            getFragmentActivity().showLoading(show, rootLayout, 2);
        }
    }

    public void showNetErrorView(boolean v) {
        if (v) {
            EmptyViewUtil.showEmptyView(getFragmentActivity(), rootLayout, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(rootLayout);
                    presenter.refresh();
                }
            });
        } else {
            EmptyViewUtil.hideEmptyView(rootLayout);
        }
    }

    /**
     * Skips the call when a refresh is already running, so that refresh is not restarted.
     */
    @Override
    public void autoRefresh() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Ends the loader shown in onActivityCreated and applies the first page the same way as a
     * refresh.
     */
    @Override
    public void onFirstPageResult(boolean success, FindInterestRsp result, boolean hasmore) {
        setLoadMoreEnabled(hasmore);
        showPageLoading(false);
        updateList(success, result, hasmore);
        if (!success) {
            showNetErrorView(true);
        }
    }

    @Override
    public BaseFragmentActivity getFragmentActivity() {
        return (BaseFragmentActivity)getActivity();
    }

    @Keep
    public boolean isVisiable() {
        return visible;
    }

    public RenderView getPlayerRenderView() {
        return getMusicPlayer() != null ? getMusicPlayer().getRenderView() : null;
    }

    /**
     * Returns null when the music scheduler service or its player is missing, and
     * getPlayerRenderView passes that null on.
     */
    public com.vv51.mvbox.media.player.MediaPlayerCore getMusicPlayer() {
        IMusicScheudler musicSchedule = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
        return musicSchedule != null && musicSchedule.getPlayer() != null ? musicSchedule.getPlayer() : null;
    }

    /**
     * Song status changes redraw the list whether or not the fragment is visible. The network
     * toast appears only while visible, for a PlayerCtrlEvent that needs the network while status
     * reports none.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs args) {
            if (eventId == EventId.eSongStatusChange && adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (!visible) {
                return;
            }

            PlayerCtrlEvent event = null;
            if (args instanceof PlayerCtrlEvent) event = (PlayerCtrlEvent) args;

            if (event != null && event.needsNetwork() && !status.isNetAvailable()) {
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            }
        }
    };

    @Override
    public void setPresenter(FindInterestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume and onStop use this, and the lifecycle runs onActivityCreated before both.
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);

        // The returned object is not stored. The presenter used is whatever setPresenter received,
        // and start runs only if that happened during this call.
        new FindInterestPresenterImpl(this);
        showPageLoading(true);
        if(presenter!=null){
            presenter.start();
        }

        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_find_interest, container, false);
        initView(parent);
        return parent;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Removing before adding keeps a listener still registered from an earlier resume from
        // being added twice.
        eventCenter.removeListener(eventListener);
        eventCenter.addListener(eventListener);
        // Redraws every row 500 ms after resuming so the rows pick up state that changed while the
        // fragment was away.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * The listener is removed here rather than in onPause, so song status redraws go on while the
     * fragment is paused but still started.
     */
    @Override
    public void onStop() {
        super.onStop();
        visible = false;
        eventCenter.removeListener(eventListener);
        detachPlayerView();
    }
}
