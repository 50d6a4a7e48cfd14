/*
 * Declares what a page calls on a pull-to-refresh RecyclerView: ending either refresh, disabling
 * either side with setDisable… rather than setCanNot…, and setting the last-updated text;
 * listeners receive a PullToRefreshBase over a RecyclerView.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pull-to-refresh RecyclerView with separate header and footer refresh listeners.
 */
public interface IPullToRefreshForRecycleView {

    void onFooterRefreshComplete();

    void onHeaderRefreshComplete();

    void setDisableFootRefresh(boolean disable);

    void setDisableHeaderRefresh(boolean disable);

    void setLastUpdated(CharSequence lastUpdated);

    void setOnFooterRefreshListener(OnFooterRefreshListener<RecyclerView> l);

    void setOnHeaderRefreshListener(OnHeaderRefreshListener<RecyclerView> l);
}
