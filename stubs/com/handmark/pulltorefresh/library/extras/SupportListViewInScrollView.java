// Stand-in for the vendor fork of Chris Banes' Android-PullToRefresh extras.SupportListViewInScrollView (com.handmark.pulltorefresh.library;
// never on Maven Central: not served).
// A ListView inside a ScrollView: it measures all its rows, so the ScrollView scrolls them.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SupportListViewInScrollView extends ListView {
    public SupportListViewInScrollView(Context context) {
        super(context);
    }

    public SupportListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportListViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
