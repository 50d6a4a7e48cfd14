/*
 * A scroll listener that calls onLoadMore when the list nears its end, then blocks further calls
 * until the subclass reports the load finished through onLoadComplete. setHasMore(false) turns the
 * trigger off entirely.
 */
package com.vv51.mvbox.customview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FootLoadMoreRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * How many items before the end the load should start; lists shorter than this never trigger.
     */
    private int mStartLoadCount = 0;

    /**
     * Set just before onLoadMore and cleared only by onLoadComplete, so a load that never reports
     * completion blocks all later loads.
     */
    private boolean mInLoad = false;

    private boolean mHasMore = true;


    public FootLoadMoreRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager,int startLoadCount) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.mStartLoadCount = startLoadCount;
    }


    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**是否有更多*/
    public boolean hasMore() {
        return mHasMore;
    }

    /**是否有更多*/
    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public void onLoadComplete() {
        mInLoad = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mHasMore && !mInLoad) {
            int childCount = recyclerView.getChildCount();
            int itemCount = mLinearLayoutManager.getItemCount();
            int firstVisible = mLinearLayoutManager.findFirstVisibleItemPosition();
            if (itemCount < mStartLoadCount) {
                //子项小于最小加载条数
                return;
            }
            // With 50 items, 10 children and startLoadCount 5, the load fires once the first
            // visible position reaches 35.
            if (itemCount - childCount - mStartLoadCount <= firstVisible) {
                //总的子项数量 - 可视区子项数量 - 提前加载条数 <= 可视区域第一个子项位置下标
                //则认为需要开始加载更多
                mInLoad = true;
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();

}
