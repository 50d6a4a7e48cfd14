/*
 * Turns raw touch events into a leftward swipe reported to a SwipeCallback. handleTouch starts a
 * velocity tracker on down and passes per-event horizontal steps to onDrag once a drag has begun.
 * On up, handleUp decides whether the swipe was far and fast enough to open; onRelease then gets
 * that result and the tracker is cleared. Positions are raw screen coordinates, so the view's own
 * movement does not shift them.
 */
package com.vv51.mvbox.morepage.page.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import logging.Logger;

public class MorePageEventHelper {
    private final Logger logger = Logger.create("MorePageEventHelper");
    private final Context context;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    /**
     * Result of the most recent handleUp; it is only meaningful right after an up event.
     */
    private boolean isOpen;

    int initRawX;
    int initRawY;
    int lastRawX;
    int lastRawY;
    int lastDeltaX;
    private boolean dragging;//是否拖拽

    public MorePageEventHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A fixed 2000 pixels per second, matching the units of computeCurrentVelocity(1000); it
        // is not scaled by screen density.
        minFlingVelocity = 2000;
    }

    private void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        lastDeltaX = 0;
        dragging = false;
    }

    private void handleUp(MotionEvent e) {
        lastDeltaX = (int) e.getRawX() - initRawX;
        velocityTracker.addMovement(e);
        velocityTracker.computeCurrentVelocity(1000);
        // Opening needs both speed and distance. With a slop of 24, a down at raw X 800 and a
        // release at 600 give lastDeltaX -200, and an X velocity of -2500 px/s passes the limit,
        // so isOpen becomes true. Only the velocity's magnitude is checked, not its sign.
        isOpen = false;
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) >= minFlingVelocity) {
            if (lastDeltaX < 0 && Math.abs(lastDeltaX) > touchSlop) {
                isOpen = true;
            }
        }
        logger.info("event.getRawX() up: " + e.getRawX() + ", isOpen: " + isOpen + ", xVelocity： " + xVelocity + ", mLastDeltaX: " + lastDeltaX + ", mInitTouchLastX：" + initRawX + ", mIsDragging: " + dragging + ", mMinFlingVelocity: " + minFlingVelocity);
    }

    public void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reset();
            this.velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);

            logger.info("event.getRawX() down: " + event.getRawX());
            initRawX = lastRawX = (int) event.getRawX();
            initRawY = lastRawY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (velocityTracker == null) {
                return;
            }
            velocityTracker.addMovement(event);

            logger.info("event.getRawX() move: " + event.getRawX());
            int dis = (int) event.getRawX() - initRawX;
            int verticalDistance = (int) event.getRawY() - initRawY;
            // A drag can begin only leftward, and only while horizontal travel from the down point
            // outweighs vertical travel. Once dragging, rightward movement is reported too.
            if (Math.abs(dis) > Math.abs(verticalDistance) && (dis < 0 || dragging)) {

                logger.debug("event.getRawX() move: " + dis);
                dragging = true;
                if (callback != null) {
                    // onDrag gets the change since the previous event: last raw X 500 and now 480
                    // gives -20. lastRawX is refreshed at the end of every event, dragging or not.
                    callback.onDrag((int) event.getRawX() - lastRawX);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            handleUp(event);

            // handleUp runs for every up, but onRelease fires only if a drag actually started; a
            // cancel clears tracking with no onRelease.
            if (callback != null && dragging) {
                callback.onRelease(isOpen);
            }

            reset();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();
    }

    public interface SwipeCallback {
        void onDrag(int dis);

        void onRelease(boolean open);
    }

    private SwipeCallback callback;

    public void setCallback(SwipeCallback callback) {
        this.callback = callback;
    }
}
