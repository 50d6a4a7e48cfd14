/*
 * Replaces the default smooth scroll with one whose scroller aims the target item's centre at the
 * centre of the list's space and moves at a fixed pace per inch.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scroll brings the item to the middle of the list.
 */
public class SVideoCenterLayoutManager extends LinearLayoutManager {

    public SVideoCenterLayoutManager(Context context) {
        super(context);
    }

    public SVideoCenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance from the view's middle to the box's middle and ignores
            // snapPreference. With a box of 0..1000 and a view at 700..900 it returns 500 - 800 =
            // -300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: densityDpi pixels make an inch, so the scroll takes 100 ms
            // per inch on any screen.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
