/*
 * Smooth scroller that, once the target view is laid out, scrolls so the view's center lines up
 * with the RecyclerView's center along its scroll axis. The scroll takes a fixed 200 ms and uses
 * either a linear or a decelerating interpolator.
 */
package com.vv51.mvbox.svideo.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 将目标 item 滚动到 RecyclerView 的中心位置
 */

public class SVideoLinearSmoothScroller extends LinearSmoothScroller
{
    private boolean useDecelerateInterpolator;

    private int duration = 200;

    public SVideoLinearSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Distance from the container center to the child center, counting decorations; a positive
     * result scrolls forward. Example: a child start of 300 and width of 100 give a center of 350,
     * and padding of 20 with 600 of usable space gives a container center of 320, so the scroll is
     * 30.
     */
    private int getOffsetToCenter(RecyclerView.LayoutManager layoutManager, View child, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(child)
                + (helper.getDecoratedMeasurement(child) / 2);
        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    /**
     * Vertical wins when both axes can scroll. The result is null when neither axis can scroll,
     * which makes onTargetFound skip the scroll.
     */
    private OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper;
        if (layoutManager.canScrollVertically()) {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        } else {
            orientationHelper = null;
        }
        return orientationHelper;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        final OrientationHelper helper = createOrientationHelper(layoutManager);
        if (helper == null) {
            return;
        }
        final int offsetX = getOffsetToCenter(layoutManager, targetView, helper);
        final BaseInterpolator interpolator = useDecelerateInterpolator ?
                mDecelerateInterpolator : mLinearInterpolator;

        // Uses the same axis test as the helper, so the offset is applied as dy for vertical lists
        // and as dx otherwise.
        if (getLayoutManager().canScrollVertically()) {
            action.update(0, offsetX, duration, interpolator);
        } else {
            action.update(offsetX, 0, duration, interpolator);
        }
    }

}
