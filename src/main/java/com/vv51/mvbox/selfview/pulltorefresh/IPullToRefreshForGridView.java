/*
 * Declares what a page calls on a pull-to-refresh grid: ending the header or footer refresh,
 * switching either side off and setting the last-updated text; both listeners receive a
 * PullToRefreshBase over a GridView.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.GridView;

/**
 * A pull-to-refresh GridView with separate header and footer refresh listeners.
 */
public interface IPullToRefreshForGridView {

    void onFooterRefreshComplete();

    void onHeaderRefreshComplete();

    void setCanNotFootRefresh(boolean canNotFootRefresh);

    void setCanNotHeaderRefresh(boolean canNotHeaderRefresh);

    void setLastUpdated(CharSequence lastUpdated);

    void setOnFooterRefreshListener(OnFooterRefreshListener<GridView> l);

    void setOnHeaderRefreshListener(OnHeaderRefreshListener<GridView> l);
}
