/*
 * Declares what a page calls on a pull-to-refresh list: ending the header or footer refresh,
 * switching either side off and setting the last-updated text; both listeners receive a
 * PullToRefreshBase over a ListView.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.ListView;

/**
 * A pull-to-refresh ListView with separate header and footer refresh listeners.
 */
public interface IPullToRefreshForListView {

    void onFooterRefreshComplete();

    void onHeaderRefreshComplete();

    void setCanNotFootRefresh(boolean canNotFootRefresh);

    void setCanNotHeaderRefresh(boolean canNotHeaderRefresh);

    void setLastUpdated(CharSequence lastUpdated);

    void setOnFooterRefreshListener(OnFooterRefreshListener<ListView> l);

    void setOnHeaderRefreshListener(OnHeaderRefreshListener<ListView> l);
}
