/*
 * Keeps a RecyclerView from crashing when its layout pass throws an IndexOutOfBoundsException by
 * logging and reporting the message instead. Also replaces smooth scrolling with a scroller whose
 * speed is fixed per pixel.
 */
package com.vv51.mvbox.vpian.recyclerViewItemTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.stat.StatReporter4;

import logging.Logger;

/**
 * LinearLayoutManager that catches the IndexOutOfBoundsException thrown during layout
 * and reports it instead of crashing
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private Logger logger = Logger.create(getClass());

    public WrapContentLinearLayoutManager(Context context) { super(context); }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. Any other exception still propagates, and a
        // caught one ends this layout pass without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            logger.error(e);
            StatReporter4.reportLayoutException(e.getMessage());
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {


        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel scale inversely with density. At density 2 this gives 0.4
                // / 2 = 0.2 ms per pixel, so a 1000-pixel scroll takes about 200 ms.
                return 0.4f / displayMetrics.density;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
