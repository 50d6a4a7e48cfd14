/*
 * Keeps a header view that is not a child of the list but is measured, placed at the top and drawn
 * by hand after the rows, so it covers the top while the first row is scrolled away.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/** An expandable list with a header view drawn pinned over its top while the list is scrolled. */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    private View headerView;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (headerView != null) {
            // measureChild reads the header's layout params, so full-width, wrap-content params
            // are set here before the next measure.
            headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Placed at 0,0 in the list's own coordinates, over the topmost rows.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getFirstVisiblePosition() > 0 means the first row is out of sight, so at the very top
        // the header is not drawn; it is drawn after super.dispatchDraw so it lies over the rows.
        if (headerView != null && getFirstVisiblePosition() > 0) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
