// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh internal.b_2 (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// An R8-named listener of the fork: told whether the header view is hidden.
package com.handmark.pulltorefresh.library.internal;

public interface b_2 {
    void a(boolean isHidden);
}
