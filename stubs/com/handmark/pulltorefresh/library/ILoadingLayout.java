// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh ILoadingLayout (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// What getLoadingLayoutProxy() hands out: the header and footer loading views together.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
