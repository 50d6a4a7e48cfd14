/*
 * Places children left to right in rows and starts a new row when the next child no longer fits in
 * the width left between the paddings. onMeasure measures every child against the parent's specs.
 * When the height is not exact, it sizes itself by running the wrapping pass in getDesiredHeight.
 * onLayout repeats that pass in layoutHorizontal using the measured width, so both passes must
 * keep the same wrapping rule for the reserved height to match the rows laid out.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描    述：横向流式布局
 */
public class HorizontalFlowLayout extends ViewGroup {

    public HorizontalFlowLayout(Context context) {
        super(context);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Example: with inner width 300, children 120x40, 120x50 and 100x30 make rows 50 and 30 tall,
     * giving 80 plus vertical padding.
     */
    private int getDesiredHeight(int widthSizeTotal) {
        int nTotalWidth = widthSizeTotal - getPaddingLeft() - getPaddingRight();

        int nTotalWidthLeft = nTotalWidth;
        int nTotalHeight = getPaddingTop() + getPaddingBottom();
        int nMaxHeight = 0;

        // As in layout, GONE children are skipped here.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null || view.getVisibility() == View.GONE) {
                continue;
            }
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();

            // A child wider than the whole inner width still gets its own row and drives the
            // remaining width negative, so the next child wraps too; as the first child, the empty
            // row before it adds 0.
            if (nTotalWidthLeft < measuredWidth) {
                nTotalHeight += nMaxHeight;
                nMaxHeight = 0;
                nTotalWidthLeft = nTotalWidth;
            }
            nTotalWidthLeft -= measuredWidth;
            nMaxHeight = Math.max(measuredHeight, nMaxHeight);
        }
        nTotalHeight += nMaxHeight;

        return nTotalHeight;
    }

    private void layoutHorizontal() {
        final int nCount = this.getChildCount();
        int nTotalWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int curHeight = getPaddingTop();
        int curViewLeft = getPaddingLeft();

        int curWidthLeft = nTotalWidth;
        // Tallest child height in the current row, added to curHeight when the row wraps.
        int curHeightLeft = 0;

        for (int i = 0; i < nCount; i++) {
            View subView = getChildAt(i);
            if (subView == null || subView.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = subView.getMeasuredWidth();
            int childHeight = subView.getMeasuredHeight();

            if (curWidthLeft < childWidth) {
                curHeight += curHeightLeft;
                curViewLeft = getPaddingLeft();

                curWidthLeft = nTotalWidth;
                curHeightLeft = 0;
            }
            setChildFrame(subView, curViewLeft, curHeight, childWidth, childHeight);
            curViewLeft += childWidth;
            curWidthLeft -= childWidth;
            curHeightLeft = Math.max(curHeightLeft, childHeight);

        }
    }

    /**
     * Converts a size into the right and bottom edges that View.layout expects.
     */
    private void setChildFrame(View subView, int l, int t, int w, int h) {
        subView.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHorizontal();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // For AT_MOST and UNSPECIFIED heights the wrapped content height becomes an exact height;
        // an exact parent height is kept as given.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getDesiredHeight(MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
