/*
 * A ViewGroup that places children in rows, starting a new row when the next child's measured
 * width exceeds the space left, and stopping after foldedLineNum rows while folding is enabled.
 * onMeasure measures every child, then countFittingChildren sets visibleChildCount and
 * withinFoldLimit. measureFoldedHeight and both layout passes handle only that many non-GONE
 * children. onLayout chooses left-to-right or mirrored placement through ActivityTracker.isRtl.
 * Each row is as tall as its tallest child, and no gaps are added between children.
 */
package com.vv51.mvbox.musicbox.newsearch.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import logging.Logger;

import tracker.ActivityTracker;

/**
 * 可折叠的水平流动布局，不显示折叠文字
 */
public class FoldableHorizontalFlowLayout extends ViewGroup {
    protected Logger logger = Logger.create(FoldableHorizontalFlowLayout.class);
    /**
     * The number of rows kept when folding is on, 2 by default. setLineNumFolded changes it, and
     * the change applies at the next measure pass.
     */
    private int foldedLineNum = 2; //折叠的行数
    private boolean foldEnabled = true; //是否设置折叠
    /**
     * Updated only when a wrap happens, so it keeps its previous value when everything fits on one
     * row; removeAllViews resets it to true. With folding off it still turns false once content
     * needs more than foldedLineNum rows.
     */
    private boolean withinFoldLimit = true; //是否在折叠范围内
    /**
     * The number of non-GONE children accepted by the last onMeasure; the height and layout passes
     * stop after this many.
     */
    private int visibleChildCount = 0;

    public FoldableHorizontalFlowLayout(Context context) {
        super(context);
    }

    /**
     * Walks the non-GONE children and counts how many fit. Example: 300 px of inner width, five
     * 120 px children and 2 folded rows. Children 0 and 1 fit, leaving 60 px. Child 2 wraps to row
     * 2, since 1 < 2. Child 3 fits. Child 4 would need row 3, so withinFoldLimit becomes false,
     * the loop breaks and 4 is returned.
     */
    private int countFittingChildren(int parentWidth, int children) {
        int residual = parentWidth - getPaddingLeft() - getPaddingRight();
        int fittingCount = 0;
        int lineNum = 1;
        for (int i = 0; i < children; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE)  continue;
            int childW = child.getMeasuredWidth();
            if (residual < childW) {
                withinFoldLimit = lineNum < foldedLineNum;
                if (!withinFoldLimit) {
                    logger.info("more than folded line num");
                }
                // With folding off every wrap is allowed, so all non-GONE children are counted.
                if (!foldEnabled || withinFoldLimit) {
                    lineNum++;
                    residual = parentWidth - getPaddingLeft() - getPaddingRight();
                } else {
                    break;
                }
            }
            fittingCount++;
            residual -= childW;
        }
        return fittingCount;
    }

    /**
     *
     * @param parentWidth 父容器可用宽度
     * @return 折叠后的高度
     */
    private int measureFoldedHeight(int parentWidth) {
        // Adds the vertical padding to the height of each row's tallest child, using the same wrap
        // rule over the first visibleChildCount non-GONE children. Rows of height 40 and 30 with 8
        // px of padding on each side give 96.
        int residual = parentWidth - getPaddingLeft() - getPaddingRight();
        int h = 0;
        int maxChildH = 0;
        h += getPaddingTop() + getPaddingBottom();
        int counted = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;
            // The check happens before the increment, so exactly visibleChildCount children are
            // processed.
            if (counted++ >= visibleChildCount) break;
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            if (residual < childW) {
                residual = parentWidth - getPaddingLeft() - getPaddingRight();
                h += maxChildH;
                maxChildH = 0;
            }
            residual -= childW;
            maxChildH = Math.max(childH, maxChildH);
        }
        // The last row is added after the loop; with no children the height is only the padding.
        h += maxChildH;
        return h;
    }

    /**
     * 从左至右布局子view
     */
    private void layoutChildrenLeft() {
        int childrenNum = getChildCount();
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int placed = 0;
        int residual = availableWidth;
        int maxChildheight = 0;
        int childW = 0;
        int childH = 0;
        for (int i = 0; i < childrenNum; i++) {

            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;
            // The first non-GONE child past the count is collapsed to zero size at 0,0, and the
            // loop ends there.
            if (placed++ >= visibleChildCount) {
                layoutChild(child, 0, 0, 0, 0);
                break;
            }
            childW = child.getMeasuredWidth();
            childH = child.getMeasuredHeight();
            // Wrap: return to the left padding, move down by the tallest child of the finished row
            // and reset the remaining width.
            if (residual < childW) {
                left = getPaddingLeft();
                top += maxChildheight;
                residual = availableWidth;
                maxChildheight = 0;
            }

            layoutChild(child, left, top, childW, childH);

            residual -= childW;
            maxChildheight = Math.max(maxChildheight, childH);
            left += childW;
        }
    }

    /**
     * 从右至左布局子view
     */
    private void layoutChildrenRight() {
        int childrenNum = getChildCount();
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = 0;
        int placed = 0;
        int residual = availableWidth;
        int maxChildheight = 0;
        int childW = 0;
        int childH = 0;
        for (int i = 0; i < childrenNum; i++) {

            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;
            if (placed++ >= visibleChildCount) {
                layoutChild(child, 0, 0, 0, 0);
                break;
            }
            childW = child.getMeasuredWidth();
            childH = child.getMeasuredHeight();
            if (residual < childW) {
                top += maxChildheight;
                left = getPaddingLeft();
                residual = availableWidth;
                maxChildheight = 0;
            }
            // Mirrors the left-to-right offset from the right padding edge. With a measured width
            // of 400, padding of 10 and two 100 px children already placed, left is 210, so right
            // is 390 - 200 = 190 and a 100 px child spans 90 to 190.
            right = getMeasuredWidth() - getPaddingRight() - (left - getPaddingLeft());
            int l = right - childW;

            layoutChild(child, l, top, childW, childH);

            left += childW;
            residual -= childW;
            maxChildheight = Math.max(maxChildheight, childH);
        }
    }


    /**
     * Takes a width and height rather than right and bottom edges, and converts them for
     * View.layout.
     */
    private void layoutChild(View child, int left, int top, int childW, int childH) {
        int right;
        int bottom;
        right = left + childW;
        bottom = top + childH;

        child.layout(left, top, right, bottom);
    }

    public boolean isFoldEnabled() {
        return foldEnabled;
    }

    public boolean isWithinFoldLimit() {
        return withinFoldLimit;
    }

    /**
     * Only flips the flag; the change shows at the next measure pass, which this method does not
     * request.
     */
    public void toggleFoldEnabled() {
        foldEnabled = !foldEnabled;
    }

    //=============override========
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (ActivityTracker.isRtl()) {
            layoutChildrenRight();
        } else {
            layoutChildrenLeft();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childs = getChildCount();
        for (int i = 0; i < childs; i++) {
            View child = getChildAt(i);
            // Every child is measured first, because the counting and height passes read measured
            // sizes; measureChild subtracts this view's padding from the specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        visibleChildCount = countFittingChildren(widthSize, childs);
        // For wrap-content or unspecified height, the folded height is forced as an exact size. An
        // exact parent height is kept as given.
        boolean isWrapHeight = heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED;
        if (isWrapHeight) {
            int h = measureFoldedHeight(widthSize);
            heightSize = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            // View's default onMeasure takes the spec size for the width unless the spec is
            // UNSPECIFIED, and here it also takes the computed height.
            super.onMeasure(widthMeasureSpec, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void removeAllViews() {
        // Resets the flag, because with no children nothing exceeds the fold limit.
        super.removeAllViews();
        withinFoldLimit = true;
    }

    public FoldableHorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldableHorizontalFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineNumFolded(int num) {
        foldedLineNum = num;
    }
}
