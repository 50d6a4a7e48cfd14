package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list laid out at the full height of its rows (for use inside a scrolling page), as MyGridView. */
public class ReheightListView extends ListView {

    public ReheightListView(Context context) {
        super(context);
    }

    public ReheightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReheightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
