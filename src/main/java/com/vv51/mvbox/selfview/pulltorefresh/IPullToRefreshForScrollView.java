/*
 * Declares what a page calls on a pull-to-refresh scroll view: ending the header or footer
 * refresh, switching either side off and setting the last-updated text; both listeners receive a
 * PullToRefreshBase over a ScrollView.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.widget.ScrollView;

/**
 * A pull-to-refresh ScrollView with separate header and footer refresh listeners.
 */
public interface IPullToRefreshForScrollView {

    void onFooterRefreshComplete();

    void onHeaderRefreshComplete();

    void setCanNotFootRefresh(boolean canNotFootRefresh);

    void setCanNotHeaderRefresh(boolean canNotHeaderRefresh);

    void setLastUpdated(CharSequence lastUpdated);

    void setOnFooterRefreshListener(OnFooterRefreshListener<ScrollView> l);

    void setOnHeaderRefreshListener(OnHeaderRefreshListener<ScrollView> l);
}
