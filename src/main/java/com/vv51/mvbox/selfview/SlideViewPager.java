/*
 * Stops a pager from intercepting a rightward, mostly horizontal drag while it shows its first
 * page, so that drag is not taken as a page swipe. The down event records the raw start point, and
 * each later move measures its travel from that point. Every other case defers to the base pager's
 * own interception.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPagerBugFix;

import logging.Logger;

public class SlideViewPager extends ViewPagerBugFix {
    private Logger logger = Logger.create(getClass());
    /**
     * Raw screen coordinates of the last ACTION_DOWN in whole pixels; move checks are only
     * meaningful after a down event has set them.
     */
    private int startX;
    private int startY;
    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every branch below reassigns flag, so this initial value is never returned.
        boolean flag = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = (int)ev.getRawX();
                startY = (int) ev.getRawY();
                // The base pager still sees the down event and decides interception for it.
                flag = super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) ev.getRawX();
                int moveY = (int) ev.getRawY();

                // A horizontal swipe to the right on the first page is not intercepted
                if (Math.abs(moveX - startX) > Math.abs(moveY - startY)) {
                    // Example: down at x=100 and a move to x=160 with y unchanged on item 0 gives
                    // 60 > 0 horizontally with moveX > startX, so false is returned and the base
                    // pager never sees this move.
                    if (moveX > startX && getCurrentItem() == 0) {
                        logger.infoFormat("dispatchTouchEvent distance:%d", (moveX - startX));
                        flag = false;
                        break;
                    } else {
                        flag = super.onInterceptTouchEvent(ev);
                    }
                }else{
                    // Mostly vertical moves, including equal travel on both axes, go to the base
                    // pager.
                    flag = super.onInterceptTouchEvent(ev);
                }
                break;
            }
            default:
                flag = super.onInterceptTouchEvent(ev);
        }
        return flag;
    }

}
