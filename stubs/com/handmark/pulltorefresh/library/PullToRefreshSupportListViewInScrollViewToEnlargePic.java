// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh PullToRefreshSupportListViewInScrollViewToEnlargePic (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// The same pull-to-refresh ScrollView, whose page enlarges its top picture while pulled (the
// page does that through its own scroll view); getChild() gives the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshSupportListViewInScrollViewToEnlargePic extends PullToRefreshSupportListViewInScrollView {
    public PullToRefreshSupportListViewInScrollViewToEnlargePic(Context context) {
        super(context);
    }

    public PullToRefreshSupportListViewInScrollViewToEnlargePic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSupportListViewInScrollViewToEnlargePic(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshSupportListViewInScrollViewToEnlargePic(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public ScrollView getChild() {
        return getRefreshableView();
    }
}
