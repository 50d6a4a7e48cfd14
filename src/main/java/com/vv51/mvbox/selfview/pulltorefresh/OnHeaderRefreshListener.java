package com.vv51.mvbox.selfview.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Told when the header side of a pull-to-refresh view starts refreshing.
 */
public interface OnHeaderRefreshListener<V extends View> {

    void onHeaderRefresh(PullToRefreshBase<V> refreshView);
}
