/*
 * Detects a mostly vertical swipe that passes a size threshold from a dimension resource, and
 * forwards that move event once per gesture to a delegate TouchHandler along with a PREV or NEXT
 * direction. The gesture origin is recorded by an ACTION_DOWN passed to either dispatchTouch or
 * recordDown. The tracking flag is cleared after the first qualifying move, so the rest of that
 * gesture is ignored until the next down. When setBlocked(true) is in effect, the gesture is still
 * used up but nothing is forwarded.
 */
package com.vv51.mvbox.feedpage.verticalpage;

import android.view.MotionEvent;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class CannotScrollVerticalHelper implements TouchHandler {

    private final Logger logger = Logger.forName("CannotScrollVerticalHelper");
    private int downX;
    private int downY;
    private TouchHandler delegate;
    private boolean blocked;
    boolean tracking = false;

    private final int threshold = (int) ResourceUtil.getDimension(R.dimen.dimen_80);

    /**
     * A positive dy means the finger moved down the screen. For example, a down at y=500 and a
     * move to y=700 gives dy=200, which maps to PREV. Zero or negative dy maps to NEXT.
     */
    private Direction directionOf(float dy) {
        if (dy > 0) {
            return Direction.PREV;
        }
        return Direction.NEXT;
    }

    @Override
    public void dispatchTouch(MotionEvent event, int position, Direction direction) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x =event.getRawX();
                float y = event.getRawY();
                x -= downX;
                y -= downY;
                logger.info(x + ", " + y + ", " + threshold + ", " + tracking);
                // Forward a mostly vertical swipe beyond the threshold only once per gesture
                if (Math.abs(y) > Math.abs(x) && Math.abs(y) > threshold && tracking) {
                    // Tracking is cleared before the delegate and blocked checks, so a blocked or
                    // delegate-less gesture still ends here and cannot fire later in the same
                    // gesture.
                    tracking = false;
                    if (delegate != null && !blocked) {
                        delegate.dispatchTouch(event, position, directionOf(y));
                    }
                }
                break;
        }
    }

    @Override
    public void recordDown(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tracking = true;
            this.downX = (int) event.getRawX();
            this.downY = (int) event.getRawY();
        }
    }

    public void setDelegate(TouchHandler delegate) {
        this.delegate = delegate;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public enum Direction {
        PREV,
        NEXT
    }

}
