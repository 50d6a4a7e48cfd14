/*
 * Wraps a vertical RecyclerView in a SmartRefreshLayout for pull-to-refresh, footer load-more and
 * an early pre-load trigger from a scroll listener. The scroll listener starts with hasMore false,
 * so pre-loading stays off until setEnableLoadMore(true). When it fires, it turns off both the
 * layout's load-more and itself, then calls the IPreLoadMoreListener. finishLoadMore tells the
 * scroll listener the load has completed, and setEnableLoadMore turns both back on together. Other
 * methods delegate to the two inner views.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.R;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class WhiteSmartRecyclerView extends FrameLayout {
    private SmartRefreshLayout mSmartRefreshLayoutSrl;
    private RecyclerView mRv;

    private IPreLoadMoreListener mPreLoadMoreListener;

    private FootLoadMoreRecyclerOnScrollListener mFootLoadMoreRecyclerOnScrollListener;

    public interface IPreLoadMoreListener {
        void onPreLoadMore();
    }

    public WhiteSmartRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public WhiteSmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhiteSmartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.selfview_white_smart_recyclerview,this);
        mSmartRefreshLayoutSrl = root.findViewById(R.id.preload_smart_refresh);
        // With auto load-more off, the layout does not start loading by itself on reaching the
        // end. Early loading comes from the scroll listener below.
        mSmartRefreshLayoutSrl.setEnableAutoLoadMore(false);
        mSmartRefreshLayoutSrl.setEnableOverScrollBounce(false);

        mRv = root.findViewById(R.id.preload_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRv.setLayoutManager(linearLayoutManager);

        mFootLoadMoreRecyclerOnScrollListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10) {
            @Override
            public void onLoadMore() {
                // Both triggers are switched off so neither the footer nor further scrolling
                // starts a second request while this one runs. A caller turns them back on through
                // setEnableLoadMore(true).
                mSmartRefreshLayoutSrl.setEnableLoadMore(false);
                mFootLoadMoreRecyclerOnScrollListener.setHasMore(false);

                if (mPreLoadMoreListener != null) {
                    mPreLoadMoreListener.onPreLoadMore();
                }
            }
        };

        mRv.addOnScrollListener(mFootLoadMoreRecyclerOnScrollListener);

        // Pre-loading starts disarmed.
        mFootLoadMoreRecyclerOnScrollListener.setHasMore(false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mSmartRefreshLayoutSrl.setOnLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mSmartRefreshLayoutSrl.setOnRefreshListener(listener);
    }

    public void autoRefresh(){
        mSmartRefreshLayoutSrl.autoRefresh();
    }

    public void finishLoadMore(){
        mSmartRefreshLayoutSrl.finishLoadMore();
        // Marks the scroll listener's load as complete. Its hasMore flag is not changed here.
        mFootLoadMoreRecyclerOnScrollListener.onLoadComplete();
    }

    public void finishLoadMore(boolean hasMore){
        // hasMore goes only to the refresh layout. The scroll listener's hasMore stays as it was.
        mSmartRefreshLayoutSrl.finishLoadMore(hasMore);
        mFootLoadMoreRecyclerOnScrollListener.onLoadComplete();
    }

    public void setAutoLoadMoreListener(IPreLoadMoreListener listener) {
        // May be null; onLoadMore checks before calling it.
        mPreLoadMoreListener = listener;
    }

    public void finishRefresh(){
        mSmartRefreshLayoutSrl.finishRefresh();
    }

    public void finishRefresh(boolean hasMore){
        mSmartRefreshLayoutSrl.finishRefresh(hasMore);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRv.setAdapter(adapter);
    }

    public void smoothScrollToPosition(int position) {
        mRv.smoothScrollToPosition(position);
    }

    public RecyclerView getRecyclerView(){
        return mRv;
    }

    public void setEnableRefresh(boolean enabled){
        mSmartRefreshLayoutSrl.setEnableRefresh(enabled);
    }

    public void setEnableLoadMore(boolean enabled){
        mSmartRefreshLayoutSrl.setEnableLoadMore(enabled);
        // Keeps the layout's load-more and the scroll listener's hasMore in step.
        mFootLoadMoreRecyclerOnScrollListener.setHasMore(enabled);
    }

    public RefreshState getState(){
        return mSmartRefreshLayoutSrl.getState();
    }
}
