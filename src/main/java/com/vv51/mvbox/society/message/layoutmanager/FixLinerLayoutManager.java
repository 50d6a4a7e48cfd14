/*
 * Lays out RecyclerView items in a line like its parent, but turns off predictive item animations
 * and stops a layout pass from crashing when an index goes out of bounds.
 */
package com.vv51.mvbox.society.message.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.stat.StatErrorReporter;

import logging.Logger;

public class FixLinerLayoutManager extends LinearLayoutManager {
    private Logger log = Logger.create(getClass());

    public FixLinerLayoutManager(Context context) {
        super(context);
    }

    public FixLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixLinerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Without predictive animations, RecyclerView skips the pre-layout pass that maps old and new
     * item positions together.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //捕获 RecyclerView 数据不一致导致的越界异常并上报，不再抛出
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception message is appended to the log line, and the full stack trace goes to
            // the error reporter.
            log.error(new StringBuilder(" RecyclerView error:Inconsistency detected").append(e.getMessage()));
            StatErrorReporter.reportError(StatErrorReporter.getStackTrace(e));
        }
    }
}
