// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh PullToRefreshAdapterViewBase (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// The base of the pull-to-refresh lists: ready to pull when the list shows its first (last)
// item in full, and, as the fork adds, refreshing by itself from the auto-load end once the
// list scrolls within setAutoLoadLastVisableItemPos() items of it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener mOnScrollListener;
    private int mAutoLoadLastVisibleItemPos;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        getRefreshableView().setOnScrollListener(this);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setAutoLoadLastVisableItemPos(int pos) {
        mAutoLoadLastVisibleItemPos = pos;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mAutoLoadLastVisibleItemPos > 0 && totalItemCount > 0 && !inLoad && !isRefreshing()) {
            boolean reached = mAutoLoadMode == Mode.PULL_FROM_START
                    ? firstVisibleItem <= mAutoLoadLastVisibleItemPos && firstVisibleItem > 0
                    : mAutoLoadMode == Mode.PULL_FROM_END
                    && firstVisibleItem + visibleItemCount >= totalItemCount - mAutoLoadLastVisibleItemPos
                    && firstVisibleItem + visibleItemCount < totalItemCount;
            boolean permitted = mAutoLoadMode == Mode.PULL_FROM_START ? getMode().showHeaderLoadingLayout()
                    : mAutoLoadMode == Mode.PULL_FROM_END && getMode().showFooterLoadingLayout();
            if (reached && permitted) {
                inLoad = true;
                setRefreshing(false);
            }
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Unlike the library, this stub only forwards scroll events here and in onScroll. The library
     * also tracks whether the last item is visible and tells an OnLastItemVisibleListener once
     * scrolling stops there; nothing here ever calls onLastItemVisible().
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, state);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 1) {
            View first = list.getChildAt(0);
            if (first != null) {
                return first.getTop() >= list.getTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = list.getCount() - 1;
        int lastVisiblePosition = list.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            View last = list.getChildAt(lastVisiblePosition - list.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= list.getBottom();
            }
        }
        return false;
    }
}
