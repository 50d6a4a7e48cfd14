/*
 * Lays its child out through CoordinatorLayout, then hands the laid-out child to a
 * ViewOffsetHelper after each layout. Pending top and left offsets, when nonzero, are applied once
 * after that layout and reset to 0. The method returns true whatever happens, which tells
 * CoordinatorLayout the behavior handled the child's layout.
 */
package com.vv51.mvbox.svideo.pages.music.playlist.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewoffset.ViewOffsetHelper;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Created lazily on the first layout and bound to that child for later calls.
     */
    private ViewOffsetHelper offsetHelper;
    /**
     * An offset waiting for the next layout; 0 means nothing to apply.
     */
    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Default placement by CoordinatorLayout; subclasses may override to position the child
        // differently.
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        try {
            layoutChild(parent, child, layoutDirection);
            if (offsetHelper == null) {
                offsetHelper = new ViewOffsetHelper(child);
            }
            // Runs after every layout so the helper sees the freshly laid-out child before any
            // pending offset is applied.
            offsetHelper.onViewLayout();
            if (pendingTopOffset != 0) {
                offsetHelper.setTopAndBottomOffset(pendingTopOffset);
                pendingTopOffset = 0;
            }
            if (pendingLeftOffset != 0) {
                offsetHelper.setLeftAndRightOffset(pendingLeftOffset);
                pendingLeftOffset = 0;
            }
        } catch (Exception exception) {
            // layout errors are ignored
        }
        return true;
    }
}
