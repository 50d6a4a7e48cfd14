/*
 * ViewPager variant that can lock all horizontal scrolling, turn off paging, and report a
 * rightward swipe on the first page through SwipeBackListener. scrollLocked overrides everything:
 * no interception, no touch handling, and canScrollHorizontally returns false. With paging on,
 * interception and touch handling go to ViewPagerBugFix. With paging off, both hooks return false
 * and only watch for the swipe. Swipe detection in the touch path runs whenever a listener is set,
 * and any exception in either hook is logged and the event reported as unhandled.
 */
package com.vv51.mvbox.svideo.pages.lastpage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPagerBugFix;

import logging.Logger;

public final class ControlSlidingViewPager extends ViewPagerBugFix {
    public static final Logger LOG = Logger
            .create(ControlSlidingViewPager.class);
    /**
     * Inverse of the argument given to setScrollEnable.
     */
    private boolean scrollLocked = false;
    /**
     * Start point of the touch-path swipe; (0,0) means no start has been recorded.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Start point and once-per-gesture flag for the intercept-path swipe, reset on each DOWN.
     */
    private float interceptDownX = 0;
    private float interceptDownY = 0;
    private boolean interceptSwipeFired = false;
    private boolean pagingEnabled = true;
    private SwipeBackListener swipeBackListener = null;

    public interface SwipeBackListener {
        public void onSwipeBack();
    }

    public ControlSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlSlidingViewPager(Context context) {
        super(context);
    }

    public boolean isScrollEnabled() {
        return !scrollLocked;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports no horizontal scroll while locked, so views that query this pager treat it as
        // unscrollable.
        return !scrollLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (scrollLocked) {
                return false;
            }
            if (pagingEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
            // With paging off this never intercepts; it only watches. A rightward MOVE beyond
            // touch slop calls onSwipeBack at most once per gesture.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    interceptDownX = ev.getX();
                    interceptDownY = ev.getY();
                    interceptSwipeFired = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX() - interceptDownX;
                    float moveY = ev.getY() - interceptDownY;
                    // Example: DOWN at (50,200) and MOVE at (90,210) give moveX 40 and moveY 10.
                    // If 40 exceeds the touch slop and the pager is on item 0, onSwipeBack fires,
                    // and later MOVEs of the same gesture skip it.
                    if (Math.abs(moveX) > Math.abs(moveY)) {
                        // 水平向右滑动
                        if (moveX > 0 && getCurrentItem() == 0 && !interceptSwipeFired
                                && swipeBackListener != null
                                && Math.abs(moveX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                            interceptSwipeFired = true;
                            swipeBackListener.onSwipeBack();
                        }
                    }
            }
        } catch (Exception e) {
            LOG.error("ControlSlidingViewPager onInterceptTouchEvent: " + e);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (scrollLocked) {
                return false;
            }
            // Runs before paging is checked, so with paging on a swipe back can fire while the
            // pager also handles the drag.
            if (swipeBackListener != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // (0,0) means "no start recorded", so the start point is taken from the
                        // first MOVE. It is cleared again on UP and CANCEL.
                        if (touchDownX == 0 && touchDownY == 0) {
                            touchDownX = event.getX();
                            touchDownY = event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float moveX = event.getX() - touchDownX;
                        float moveY = event.getY() - touchDownY;
                        // 水平向右滑动
                        if (!(touchDownX == 0 && touchDownY == 0) && moveX > 0 && getCurrentItem() == 0) {
                            if (Math.abs(moveX) > Math.abs(moveY) &&
                                    Math.abs(moveX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                                swipeBackListener.onSwipeBack();
                            }
                        }
                        // Cleared after every UP, whether or not the swipe fired, so the next
                        // gesture starts fresh.
                        touchDownX = 0;
                        touchDownY = 0;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        touchDownX = 0;
                        touchDownY = 0;
                        break;
                }
            }
            if (pagingEnabled) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            LOG.error("ControlSlidingViewPager onTouchEvent: " + e);
        }
        // Reached when paging is off or an exception was caught; the event is reported as
        // unhandled.
        return false;
    }

    public void setFinishListener(SwipeBackListener listener) {
        swipeBackListener = listener;
    }

    public void setPagerSliding(Boolean b) {
        pagingEnabled = b;
    }

    public void setScrollEnable(boolean b) {
        scrollLocked = !b;
    }
}
