/*
 * Lays out a CoordinatorLayout child under a header view. During measure, a MATCH_PARENT or
 * WRAP_CONTENT child gets the parent's height minus the header's measured height. During layout,
 * the child's top is placed at the header's bottom. The header is whichever dependency the
 * subclass's findFirstDependency returns; when there is none, measuring falls back to
 * CoordinatorLayout's default and layout falls back to the superclass.
 */
package com.vv51.mvbox.svideo.pages.music.playlist.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

/**
 * A scrolling view laid out under its header: the header is the dependency a subclass picks, the
 * view takes the parent's height left below it and starts at the header's bottom.
 */
public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {

    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks the header from the child's dependencies. Returning null makes both measure and layout
     * use their defaults.
     */
    protected abstract View findFirstDependency(List<View> views);

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        // Only MATCH_PARENT or WRAP_CONTENT heights are resized. A fixed height returns false, so
        // CoordinatorLayout measures the child itself.
        int childHeight = child.getLayoutParams().height;
        if (childHeight != ViewGroup.LayoutParams.MATCH_PARENT && childHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }
        View header = findFirstDependency(parent.getDependencies(child));
        if (header == null) {
            return false;
        }
        // An unspecified parent spec can have size 0, so the parent's current height is used
        // instead.
        int available = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (available == 0) {
            available = parent.getHeight();
        }
        // Example: 1920 available with a 600 header leaves 1320. A header taller than the space
        // clamps the result to 0 rather than a negative size.
        int height = Math.max(0, available - header.getMeasuredHeight());
        // MATCH_PARENT takes exactly that height, while WRAP_CONTENT may use at most that height.
        int mode = childHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, mode), heightUsed);
        return true;
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = findFirstDependency(parent.getDependencies(child));
        if (header == null) {
            super.layoutChild(parent, child, layoutDirection);
            return;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft() + lp.leftMargin;
        // The top is read from the header's current bottom. CoordinatorLayout lays out a
        // dependency before its dependents, so the header is already placed by this point.
        int top = header.getBottom() + lp.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
}
