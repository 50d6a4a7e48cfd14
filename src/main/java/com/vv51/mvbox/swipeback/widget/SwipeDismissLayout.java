/*
 * Turns a rightward drag into swipe-to-dismiss. onInterceptTouchEvent watches each gesture from
 * its press and, once updateSwiping judges it a swipe, takes the rest of it; onTouchEvent then
 * reports progress on each move, and on release updateDismiss chooses between dismiss and cancel.
 * The velocity tracker, press point and flags belong to one gesture: resetMembers clears them on
 * each press, release and cancel, and a null tracker means no press was seen, so touches go to
 * FrameLayout.
 */
package com.vv51.mvbox.swipeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The page's swipe-to-dismiss gesture, as AndroidX Wear's SwipeDismissLayout: a drag to the right
 * reports its progress, and on release the page is dismissed (dragged past the ratio of its width or
 * flung) or the swipe is cancelled. Changed here: the swipe starts past a threshold of its own, and the
 * down point can be fixed where the swipe starts.
 */
public class SwipeDismissLayout extends FrameLayout {

    /**
     * A release counts as a dismiss past a third of the width: on a 1080 px page the drag must
     * pass about 356 px.
     */
    private static final float DEFAULT_DISMISS_DRAG_WIDTH_RATIO = .33f;

    public interface SwipeProgressCallback {
        void onSwipeProgressChanged(SwipeDismissLayout l, float deltaXPercentage, float translationX);

        void onProgressCanceled(SwipeDismissLayout l);
    }

    public interface SwipeDismissCallback {
        void onDismissTriggered(SwipeDismissLayout l);
    }

    interface PreSwipeCallback {
        boolean canSwipe(SwipeDismissLayout l, float deltaX, float deltaY);
    }

    private final int slop;
    private final int minFlingVelocity;
    /**
     * How far right the finger must go before a swipe starts; it is twice the slop unless set,
     * e.g. 48 px for a 24 px slop.
     */
    private int gestureThresholdPx;
    private boolean useSwipeFixDown;
    private boolean swipeable = true;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;
    private boolean dismissed;
    /**
     * Set when a gesture is judged not to be a swipe; it stays set until the next press, so that
     * gesture can't become one later.
     */
    private boolean discardIntercept;
    private VelocityTracker velocityTracker;
    private SwipeProgressCallback progressCallback;
    private SwipeDismissCallback dismissCallback;
    private PreSwipeCallback preSwipeCallback;

    public SwipeDismissLayout(Context context) {
        this(context, null);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(context);
        slop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        gestureThresholdPx = slop * 2;
    }

    public void setGestureThresholdPx(int px) {
        gestureThresholdPx = px;
    }

    public void setUseSwipeFixDown(boolean use) {
        useSwipeFixDown = use;
    }

    public void setOnSwipeProgressChangedListener(SwipeProgressCallback callback) {
        progressCallback = callback;
    }

    public void setOnDismissedListener(SwipeDismissCallback callback) {
        dismissCallback = callback;
    }

    void setPreSwipeCallback(PreSwipeCallback callback) {
        preSwipeCallback = callback;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public boolean isSwipeable() {
        return swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears what is left of an earlier gesture and recycles its tracker before a new
                // one is obtained.
                resetMembers();
                downX = ev.getRawX();
                downY = ev.getRawY();
                lastX = downX;
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null || discardIntercept) {
                    break;
                }
                velocityTracker.addMovement(ev);
                updateSwiping(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetMembers();
                break;
            default:
                break;
        }
        // Once swiping is true the parent takes the gesture's remaining events, which then arrive
        // at onTouchEvent.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A null tracker means the press wasn't seen by onInterceptTouchEvent or the gesture was
        // already reset, so the event goes to FrameLayout.
        if (!swipeable || velocityTracker == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                updateDismiss(ev);
                if (dismissed) {
                    if (dismissCallback != null) {
                        dismissCallback.onDismissTriggered(this);
                    }
                } else if (swiping && progressCallback != null) {
                    progressCallback.onProgressCanceled(this);
                }
                resetMembers();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (swiping && progressCallback != null) {
                    progressCallback.onProgressCanceled(this);
                }
                resetMembers();
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);
                lastX = ev.getRawX();
                updateSwiping(ev);
                if (swiping) {
                    // Progress is clamped at 0 for a drag back left of the press; on a 1000 px
                    // page, a finger 250 px right of the press reports 0.25 and 250.
                    float deltaX = Math.max(0, ev.getRawX() - downX);
                    if (progressCallback != null && getWidth() > 0) {
                        progressCallback.onSwipeProgressChanged(this, deltaX / getWidth(), deltaX);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void updateSwiping(MotionEvent ev) {
        if (swiping || discardIntercept) {
            return;
        }
        float deltaX = ev.getRawX() - downX;
        float deltaY = ev.getRawY() - downY;
        // Inside the slop circle the gesture is still undecided.
        if (deltaX * deltaX + deltaY * deltaY <= slop * slop) {
            return;
        }
        // A short rightward, mostly horizontal drag that hasn't passed the threshold also waits,
        // e.g. deltaX 30 with a 48 px threshold.
        if (deltaX > 0 && deltaX <= gestureThresholdPx && Math.abs(deltaY) < Math.abs(deltaX)) {
            return;
        }
        if (deltaX > gestureThresholdPx && Math.abs(deltaY) < Math.abs(deltaX)
                && (preSwipeCallback == null || preSwipeCallback.canSwipe(this, deltaX, deltaY))) {
            swiping = true;
            if (useSwipeFixDown) {
                // The page follows the finger from where the swipe started, without a jump by the slop.
                downX = ev.getRawX();
                downY = ev.getRawY();
            }
        } else {
            // Anything else past the slop (a leftward or mostly vertical drag, or one the
            // pre-swipe callback refuses) rules the gesture out.
            discardIntercept = true;
        }
    }

    private void updateDismiss(MotionEvent ev) {
        float deltaX = ev.getRawX() - downX;
        // The release point is added before the velocity is computed in pixels per second, so it
        // counts toward a fling.
        velocityTracker.addMovement(ev);
        velocityTracker.computeCurrentVelocity(1000);
        if (!swiping) {
            return;
        }
        // A dismiss needs either a drag past the ratio with the finger not moved back left since
        // the last move, or a rightward fling of at least the minimum speed.
        if ((deltaX > getWidth() * DEFAULT_DISMISS_DRAG_WIDTH_RATIO && ev.getRawX() >= lastX)
                || velocityTracker.getXVelocity() >= minFlingVelocity) {
            dismissed = true;
        }
        // A fast leftward fling at release overrides a long drag, and the swipe is cancelled.
        if (dismissed && velocityTracker.getXVelocity() < -minFlingVelocity) {
            dismissed = false;
        }
    }

    private void resetMembers() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downY = 0;
        swiping = false;
        dismissed = false;
        discardIntercept = false;
    }
}
