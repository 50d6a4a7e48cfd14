/*
 * Wraps a SmartRefreshLayout and a vertical RecyclerView, inflated from one layout, so callers get
 * pull-to-refresh plus an early "preload" signal before the list end. A scroll listener on the
 * RecyclerView fires onLoadMore. That turns load-more off on both the refresh layout and the
 * listener, then calls the IPreLoadMoreListener. The caller must call setEnableLoadMore(true)
 * again once more data can be fetched. Until then, no further preload fires. The remaining methods
 * forward to the wrapped refresh layout or RecyclerView.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.R;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PreLoadSmartRecyclerView extends FrameLayout
{
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private FootLoadMoreRecyclerOnScrollListener mFootLoadMoreRecyclerOnScrollListener;
    private IPreLoadMoreListener mPreLoadMoreListener;

    public PreLoadSmartRecyclerView(Context context)
    {
        super(context);
        init(context);
    }

    public PreLoadSmartRecyclerView(Context context, AttributeSet attr)
    {
        super(context, attr);
        init(context);
    }

    public PreLoadSmartRecyclerView(Context context, AttributeSet attr, int defStyleAttr)
    {
        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.selfview_preload_smart_recyclerview, this);
        mSmartRefreshLayout = view.findViewById(R.id.preload_smart_refresh);
        // The library's own auto load-more at the bottom is turned off, so loading near the end is
        // driven by the scroll listener below.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(false);
        mRecyclerView = view.findViewById(R.id.preload_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The value 10 is passed straight to the scroll listener's constructor.
        mFootLoadMoreRecyclerOnScrollListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10) {
            @Override
            public void onLoadMore() {
                // Both switches are turned off before notifying, so a fast scroll cannot start a
                // second preload while this one is pending.
                mSmartRefreshLayout.setEnableLoadMore(false);
                mFootLoadMoreRecyclerOnScrollListener.setHasMore(false);
                if(mPreLoadMoreListener != null) {
                    mPreLoadMoreListener.onPreLoadMore();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mFootLoadMoreRecyclerOnScrollListener);
        // Preloading stays off until setEnableLoadMore(true) is called.
        mFootLoadMoreRecyclerOnScrollListener.setHasMore(false);

    }

    public void autoRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    public void finishLoadMore() {
        mSmartRefreshLayout.finishLoadMore();
        // The scroll listener is also told the load has finished, so its state stays in step with
        // the refresh layout.
        mFootLoadMoreRecyclerOnScrollListener.onLoadComplete();
    }
    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RefreshState getState() {
        return mSmartRefreshLayout.getState();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置预加载封装的监听，至于下拉刷新则直接设置在外面
     */
    public void setAutoLoadMoreListener(IPreLoadMoreListener listener) {
        mPreLoadMoreListener = listener;
    }

    /**
     * This keeps both load-more switches in sync: the refresh layout's footer and the scroll
     * listener's preload trigger.
     */
    public void setEnableLoadMore(boolean enable) {
        mSmartRefreshLayout.setEnableLoadMore(enable);
        mFootLoadMoreRecyclerOnScrollListener.setHasMore(enable);
    }

    public void setEnableRefresh(boolean enable) {
        mSmartRefreshLayout.setEnableRefresh(enable);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mSmartRefreshLayout.setOnLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mSmartRefreshLayout.setOnRefreshListener(listener);
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    public void finishRefresh(boolean bool) {
        mSmartRefreshLayout.finishRefresh(bool);
    }

    public void finishLoadMore(boolean bool) {
        mSmartRefreshLayout.finishLoadMore(bool);
        // This matches finishLoadMore(): the outcome flag goes to the refresh layout, and the
        // scroll listener is marked complete in either case.
        mFootLoadMoreRecyclerOnScrollListener.onLoadComplete();
    }

    /**
     * This callback is only invoked from the scroll listener's onLoadMore, never from the refresh
     * layout's own load-more.
     */
    public interface IPreLoadMoreListener {
        void onPreLoadMore();
    }
}
