// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh PullToRefreshGridView (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// A pull-to-refresh GridView (see PullToRefreshAdapterViewBase): the list is shown and scrolls as a
// plain GridView; pulling it past its ends refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {
    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshGridView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView view = new GridView(context, attrs);
        view.setId(View.NO_ID);
        return view;
    }
}
