/*
 * Shows a pull-to-refresh, endlessly scrolling list of talent entries fed by a presenter, and
 * keeps the app's shared media player in step with the list. onViewCreated builds the views and
 * then creates and starts the presenter. User refresh, footer load-more, scrolling near the end
 * and the empty-view retry all call back into the presenter. The presenter answers through
 * onFirstLoadResult, onRefreshResult and onLoadMoreResult, which replace or append to the
 * adapter's own data list and switch the loading, empty and no-more-data states. The visible flag,
 * set in onResume and cleared in onPause and onStop, gates network-failure toasts from the event
 * center, and onStop also detaches the global player view.
 */
package com.vv51.mvbox.newfind.find.talent;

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
import com.vv51.mvbox.bigvideo.BigVideoHolderKeeper;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.newfind.find.FindBaseFragment;
import com.vv51.mvbox.repository.entities.http.FindTalentRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import logging.Logger;

import findtalent.AnonymousRelationshipTable;
import findtalent.CareGroupTable;
import findtalent.FindTalentPresenter;

import events.EventArgs;
import events.EventListener;

import com.vv51.mvbox.R;

import listadapter.DataListAdapter;

import scroll.EndlessScrollListener;

import talentlist.FindTalentAdapter;

@StatusBarStyle(type = StatusBarType.NONE)
public class FindTalentFragment extends FindBaseFragment implements CareGroupTable {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FindTalentAdapter adapter;
    private Logger logger = Logger.create(getClass());
    private FrameLayout placeholderContainer;
    private SmartRefreshLayout refreshLayout;
    private AnonymousRelationshipTable presenter;
    private EndlessScrollListener scrollListener;
    /**
     * True only between onResume and the next onPause or onStop; read by eventListener and
     * isVisiable.
     */
    private boolean visible;

    /**
     * Any eSongStatusChange rebinds every row even while the fragment is not visible; only the
     * network toast below is gated by visible.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId event, EventArgs args) {
            if (event == EventId.eSongStatusChange) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            if (!visible) {
                return;
            }
            PlayerCtrlEvent ctrl = null;
            if (args instanceof PlayerCtrlEvent) {
                ctrl = (PlayerCtrlEvent) args;
            }
            // Shown only for a PlayerCtrlEvent that reports a failed play while Status says the
            // network is down; any other event or args type is ignored here.
            if (ctrl != null && ctrl.isPlayFailed() && !status.isNetAvailable()) {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.http_network_failure));
            }
        }
    };

    /**
     * Both services are resolved when the fragment object is constructed, before any lifecycle
     * callback runs.
     */
    private EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
    private Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

    private void refreshList(boolean succ, FindTalentRsp rsp, boolean hasMore) {
        // Failure, a null response or a null list all clear existing rows and show the empty view;
        // a successful but empty list leaves the empty view as it is.
        if (!succ || adapter == null || rsp == null || rsp.getSpaceAvs() == null) {
            if (adapter != null) {
                // getAvList is the adapter's own backing list, so clearing it changes the adapter
                // data in place before the notify.
                FindTalentFragment.this.getAvList().clear();
                adapter.notifyDataSetChanged();
            }
            toggleEmptyView(true);
        } else {
            FindTalentFragment.this.getAvList().clear();
            getAvList().addAll(rsp.getSpaceAvs());
            adapter.notifyDataSetChanged();
            // Jumps back to the top because the whole list has been replaced.
            layoutManager.scrollToPosition(0);
        }
    }

    private void initView(View view) {
        placeholderContainer = (FrameLayout) view.findViewById(R.id.fl_root);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_home_hot);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_home_hot);
        // Load-more starts enabled here and is switched afterwards only through setEnalbeLoadMore.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any big-video holder is stopped before fresh data is requested.
                BigVideoHolderKeeper.getInstance().stopViewHolder();
                // No null check, so this relies on setPresenter having been called before the
                // first pull.
                presenter.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        adapter = new FindTalentAdapter();
        adapter.setFragment(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_list);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // A second load-more trigger next to the refresh layout's footer; both call
        // presenter.loadMore and both are switched together by setEnalbeLoadMore.
        scrollListener = new EndlessScrollListener(10) {
            @Override
            public void onLoadMore(RecyclerView view, int dy, int dx) {
                presenter.loadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The super call keeps the base listener's own scroll handling, which decides when
                // onLoadMore fires.
                super.onScrolled(recyclerView, dx, dy);
                // 滚动时暂停所有的播放器
                BigVideoHolderKeeper.getInstance().pauseViewHolder();
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        RecyclerBinder.with(recyclerView).bind(adapter);
    }

    /**
     * 从播放容器中移除全局播放器视图
     */
    private void detachPlayerView() {
        // Children are removed only when the render view's parent has the id
        // rl_common_mv_container, and removeAllViews clears every child of that container, not
        // just the render view.
        if (getMusicRenderView() != null && getMusicRenderView().getView() != null) {
            View renderView = getMusicRenderView().getView();
            if (renderView != null && renderView.getParent() != null && renderView.getParent() instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) renderView.getParent();
                if (container.getId() == R.id.rl_common_mv_container) {
                    container.removeAllViews();
                }
            }
        }
    }

    private void startPresenter() {
        // The constructed object is not kept here; the presenter field is filled only through
        // setPresenter, and start is skipped if it is still null.
        new FindTalentPresenter(this);

        // The loading view shown here is hidden again in onFirstLoadResult.
        showLoadingView(true);
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * Keeps three load-more controls in step: with hasMore false the scroll listener stops
     * triggering, the footer shows no more data, and footer loading is disabled.
     */
    private void setEnalbeLoadMore(boolean hasMore) {
        scrollListener.setLoadMoreEnabled(hasMore);
        refreshLayout.setNoMoreData(!hasMore);
        refreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void onFirstLoadResult(boolean succ, FindTalentRsp rsp, boolean hasMore) {
        setEnalbeLoadMore(hasMore);
        showLoadingView(false);
        // refreshList fills or clears the list; a failed first load ends with the empty view
        // shown.
        refreshList(succ, rsp, hasMore);
        if (!succ) {
            toggleEmptyView(true);
        }
    }

    @Override
    public void onRefreshResult(boolean succ, FindTalentRsp rsp, boolean hasMore) {
        // The header is stopped first so it never stays spinning, whatever the outcome.
        refreshLayout.finishRefresh();
        setEnalbeLoadMore(hasMore);
        if (succ) {
            toggleEmptyView(false);
        }

        refreshList(succ, rsp, hasMore);
    }

    @Override
    public void onLoadMoreResult(boolean succ, FindTalentRsp rsp, boolean hasMore) {
        refreshLayout.finishLoadMore();
        // The loading flag is reset so the scroll listener can trigger again.
        scrollListener.setLoading(false);
        setEnalbeLoadMore(hasMore);
        // On failure, scroll-based loading is turned off even when hasMore is true, and the empty
        // view is shown.
        if (!succ) {
            scrollListener.setLoadMoreEnabled(false);
            toggleEmptyView(true);
        }

        if (succ && rsp != null && rsp.getSpaceAvs() != null) {
            DataListAdapter localAdapter = adapter;
            if (localAdapter != null && localAdapter.getDatas() != null) {
                // New rows go after the current ones: with 20 rows and 10 new,
                // notifyItemRangeInserted(20, 10) is sent.
                int start = getAvList().size();
                getAvList().addAll(rsp.getSpaceAvs());
                adapter.notifyItemRangeInserted(start, rsp.getSpaceAvs().size());
            }
        }
    }

    /**
     * Requires initView to have created the adapter, since adapter is dereferenced without a
     * check.
     */
    public List<FindTalentRsp.DataListBean> getAvList() {
        return adapter.getDatas();
    }

    public void showLoadingView(boolean visiable) {
        // Skipped while not attached, because getFragmentActivity would then return null.
        if (!isAdded()) {
            return;
        }

        getFragmentActivity().showLoading(visiable, placeholderContainer, 2);
    }


    public void toggleEmptyView(boolean visiable) {
        if (visiable) {
            EmptyViewUtil.showEmptyView(
                    getFragmentActivity(), placeholderContainer,
                    new RetryListener() {
                        @Override
                        public void onRetry() {
                            EmptyViewUtil.hideEmptyView(placeholderContainer);
                            presenter.refresh();
                        }
                    });
        } else {
            EmptyViewUtil.hideEmptyView(placeholderContainer);
        }
    }

    @Override
    public void autoRefreshIfIdle() {
        // Null before initView; skipping while already refreshing avoids starting a second
        // request.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BaseFragmentActivity getFragmentActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    /**
     * Keep preserves this method through code shrinking.
     */
    @Keep
    public boolean isVisiable() {
        return visible;
    }

    /**
     * Returns null when there is no scheduler or no player.
     */
    public com.vv51.mvbox.media.player.RenderView getMusicRenderView() {
        if (getMusicPlayer() != null) {
            return getMusicPlayer().getRenderView();
        }
        return null;
    }

    public MediaPlayerCore getMusicPlayer() {
        // The scheduler is looked up again on each call rather than cached.
        IMusicScheudler musicScheudler = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
        if (musicScheudler != null && musicScheudler.getPlayer() != null) {
            return musicScheudler.getPlayer();
        }
        return null;
    }

    @Override
    public void setPresenter(AnonymousRelationshipTable presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_interest, container, false);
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
        // Removing before adding keeps repeated resumes from registering the listener twice.
        eventCenter.removeListener(eventListener);
        eventCenter.addListener(eventListener);

        // Every row is rebound 500 ms after each resume; the runnable reads adapter when it runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
        // The listener stays registered through onPause and is removed only here, so rows still
        // update while paused.
        eventCenter.removeListener(eventListener);
        detachPlayerView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because the presenter's callbacks use refreshLayout,
        // scrollListener and adapter.
        initView(view);
        startPresenter();
    }
}
