/*
 * A vertical pager that always reports nested scrolling as enabled. Unless debug mode is on, it
 * catches exceptions thrown by the parent's intercept and touch handling, logs them, and returns
 * false. In debug mode those exceptions propagate to the caller.
 */
package com.vv51.mvbox.feedpage.verticalpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;

import logging.Logger;

public class FeedViewPager extends VerticalViewPager implements NestedScrollingChild {
    private final Logger logger = Logger.forName("FeedViewPager");

    private boolean debugMode = false;

    public FeedViewPager(Context context) {
        super(context);
    }

    public FeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (debugMode) {
            return super.onInterceptTouchEvent(event);
        }
        try {
            // Returning false from the catch means this event is neither intercepted nor consumed
            // by the pager.
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            logger.error(e, "onInterceptTouchEvent");
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (debugMode) {
            return super.onTouchEvent(event);
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            logger.error(e, "onTouchEvent");
            return false;
        }
    }

    /**
     * When set to true, both touch overrides call the parent directly and skip the exception
     * guard.
     */
    public void setDebug(boolean flag) {
        this.debugMode = flag;
    }
}
