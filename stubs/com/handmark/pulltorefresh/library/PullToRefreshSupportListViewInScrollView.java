// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh PullToRefreshSupportListViewInScrollView (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// The fork's pull-to-refresh ScrollView for a page holding a list that is laid out in full
// (extras.SupportListViewInScrollView); it pulls as PullToRefreshScrollView does.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshSupportListViewInScrollView extends PullToRefreshScrollView {
    public PullToRefreshSupportListViewInScrollView(Context context) {
        super(context);
    }

    public PullToRefreshSupportListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSupportListViewInScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshSupportListViewInScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
}
