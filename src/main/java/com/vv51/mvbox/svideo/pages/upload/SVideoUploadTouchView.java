/*
 * A frame layout banner that the user can swipe upward to dismiss. onInterceptTouchEvent takes
 * over a gesture from child views once a move goes mainly upward. onTouchEvent then follows the
 * finger with a negative translationY. On release, the view either slides fully out and removes
 * itself from its parent, or springs back to 0. Animation time scales with the distance left,
 * 500ms for a full height. Subclasses slide the view in and out by getKnowHeight.
 */
package com.vv51.mvbox.svideo.pages.upload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

/**
 * 作品上传后，显示上传状态的view
 */
public class SVideoUploadTouchView extends FrameLayout {

    private final Logger logger = Logger.create(getClass());
    /**
     * Previous touch point in view coordinates, updated on every intercepted event, so each move
     * is compared with the one before it.
     */
    float downX = 0, downY = 0;
    /**
     * Detaches the view once a slide-out finishes or is cancelled; subclasses pass it to
     * animateOut.
     */
    protected AnimatorListenerAdapter resetListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            removeSelf();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            removeSelf();
        }
    };
    private final SHandler handler = new SHandler(Looper.getMainLooper());

    /**
     * Status bar height, subtracted from the measured height to get the draggable height used on
     * release.
     */
    private final int bottomInset = StatusBarUtil.getStatusBarHeight();

    public SVideoUploadTouchView(@NonNull Context context) {
        super(context);
    }

    /**
     * Scales 500ms by the share of the view's height still to travel. For example, height 200 and
     * distance 100 gives 250ms.
     */
    private int calcDuration(float translationY) {
        return (int) (500 * (Math.abs(translationY) / getMeasuredHeightNoZero()));
    }

    /**
     * A cancelled animator reports both cancel and end; the second call finds no parent and
     * returns, so detaching happens only once.
     */
    private void removeSelf() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).removeView(this);

    }

    /**
     * Travels only the remaining distance. For example, height 200 and current offset -120 leaves
     * 80px, giving 200ms.
     */
    private void animateDismiss() {
        float currentY = getTranslationY();
        int height = getMeasuredHeight();
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "TranslationY", currentY, -height);
        anim.setDuration(calcDuration(height - Math.abs(currentY)));
        anim.addListener(resetListener);
        anim.start();
    }

    /**
     * Duration comes from the current offset, e.g. -40 on a 200px view gives 100ms. No listener is
     * added, so the view stays attached.
     */
    private void animateRestore() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "TranslationY", getTranslationY(), 0);
        anim.setDuration(calcDuration(getTranslationY()));
        anim.start();
    }

    /**
     * Screen y of the press. Raw coordinates are not shifted by this view's own translation, so
     * the drag offset stays measured from the original press.
     */
    private float downRawY;

    /**
     * Returns 1 before layout so calcDuration never divides by zero.
     */
    private int getMeasuredHeightNoZero() {
        int measuredHeight = getMeasuredHeight();
        return measuredHeight == 0 ? 1 : measuredHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean isIntercept = false;
        float x = ev.getX(), y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // Takes the gesture when vertical movement outweighs horizontal and goes upward.
                // For example, from (10,50) to (12,40) gives dx 2 and dy -10, so it intercepts.
                if (Math.abs(dx) < Math.abs(dy) && dy < 0) {
                    isIntercept = true;
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // The reference point follows the finger on every event
        downX = x;
        downY = y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                logger.debug("onInterceptTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                logger.debug("onInterceptTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                logger.debug("onInterceptTouchEvent ACTION_UP");
                break;
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            float translationY = e.getRawY() - downRawY;
            // Only upward offsets are applied; a downward drag keeps the last upward position.
            if (translationY < 0) {
                setTranslationY(translationY);
            }
        } else if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP ||
                (e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
            float touchableHeight = getMeasuredHeight() - bottomInset;
            float translationAbs = Math.abs(getTranslationY());
            // The threshold is half the draggable height. For example, measured 300 with a 60px
            // inset gives 240, so an upward offset beyond 120 dismisses and anything less
            // restores.
            if (translationAbs > (touchableHeight - touchableHeight / 2.0f)) {
                animateDismiss();
            } else {
                animateRestore();
            }
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                logger.info("onTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                logger.info("onTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                logger.info("onTouchEvent ACTION_UP");
                break;
        }
        // Consuming every event keeps the rest of the gesture, including the release, coming to
        // this view.
        return true;
    }

    /**
     * Always starts from offset 0, whatever the current drag position.
     */
    protected void animateOut(long duration, AnimatorListenerAdapter listener) {
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this, "TranslationY", 0, -getKnowHeight());
        outAnimator.setDuration(duration);
        if (listener != null) {
            outAnimator.addListener(listener);
        }
        outAnimator.start();
    }

    protected void animateIn(long duration) {
        ObjectAnimator in = ObjectAnimator.ofFloat(this, "TranslationY", -getKnowHeight(), 0);
        in.setDuration(duration);
        in.start();
    }

    /**
     * Defaults to the measured height; subclasses may supply a different slide distance.
     */
    public int getKnowHeight() {
        return getMeasuredHeight();
    }



}
