/*
 * Replaces the parent's height limit in onMeasure with an at-most limit of the set height, so the
 * list stays as short as its rows below that height.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** A list as tall as its rows, up to the height set with setListViewHeight (pixels). */
public class AdaptiveHeightListView extends ListView {

    private int listViewHeight;

    public AdaptiveHeightListView(Context context) {
        super(context);
    }

    public AdaptiveHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At zero or below, the parent's measure spec is used unchanged. With a 500 px limit, rows
        // totalling 300 px give 300 and rows totalling 800 px give 500.
        if (listViewHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(listViewHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
