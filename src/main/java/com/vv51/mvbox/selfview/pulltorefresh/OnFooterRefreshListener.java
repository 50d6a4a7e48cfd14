package com.vv51.mvbox.selfview.pulltorefresh;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Told when the footer side of a pull-to-refresh view starts refreshing.
 */
public interface OnFooterRefreshListener<V extends View> {

    void onFooterRefresh(PullToRefreshBase<V> refreshView);
}
