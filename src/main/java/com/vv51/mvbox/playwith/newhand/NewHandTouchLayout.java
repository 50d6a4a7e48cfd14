/*
 * A frame the user drags upward to dismiss. onInterceptTouchEvent takes over a gesture once a move
 * goes more up than sideways. onTouchEvent then follows the finger upward, and on release it
 * either slides the layout off the top or animates it back to rest. Only the slide-out reports to
 * the Callback2, when its animation ends or is cancelled. show slides the layout down into place
 * from above.
 */
package com.vv51.mvbox.playwith.newhand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import logging.Logger;

public class NewHandTouchLayout extends FrameLayout {
    private static final Logger log = Logger.getLogger(NewHandTouchLayout.class);

    public interface Callback2 {
        void onFinished();
    }

    /**
     * Last touch position seen by onInterceptTouchEvent, overwritten on every event.
     */
    float downX = 0;
    float downY = 0;
    /**
     * Raw screen Y of the last ACTION_DOWN, the anchor for the drag offset in onTouchEvent.
     */
    private float downRawY;
    private int statusBarHeight;
    private Callback2 callback;
    /**
     * Attached only to the slide-out animator, so restore and show never fire the callback.
     */
    protected AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        private void notifyFinished() {
            if(callback != null) {
                callback.onFinished();
            }
        }
        @Override
        public void onAnimationCancel(Animator animation) {
            notifyFinished();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            notifyFinished();
        }
    };

    private int computeDuration(float value) {
        // Scales 500 ms by the fraction of the measured height to travel: 300 px on a 1200 px view
        // gives 125 ms.
        return (int)(Math.abs(value) / getMeasuredHeightNoZero() * 500f);
    }

    private void initStatusBarHeight() {
        // Skipped in the layout editor, which leaves statusBarHeight at 0.
        if(isInEditMode()) {
            return;
        }

        statusBarHeight = StatusBarUtil.getStatusBarHeight();
    }

    private void slideOut() {
        float startY =  getTranslationY();
        int height = getMeasuredHeight();

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "TranslationY", new float[]{startY, -height});
        // The duration covers only the distance left: at -400 on a 1000 px view, 600 px remain,
        // giving 300 ms.
        animator.setDuration(computeDuration(height - Math.abs(startY)));
        animator.addListener(animatorListener);
        animator.start();
    }

    private void restore() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "TranslationY", new float[]{getTranslationY(), 0});
        animator.setDuration(computeDuration(getTranslationY()));
        animator.start();
    }

    public NewHandTouchLayout(@NonNull Context context) {
        super(context);
        initStatusBarHeight();
    }

    private int getKnowHeight() {
        return getMeasuredHeight();
    }

    private int getMeasuredHeightNoZero() {
        int h = getMeasuredHeight();
        // Returns 1 before the view is measured, so the division in computeDuration never divides
        // by zero.
        if(h == 0) {
            return 1;
        } else {
            return h;
        }
    }

    public void show(long duration) {
        log.logFormat("showAnimator duration: %s", duration);

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "TranslationY", new float[]{-getKnowHeight(), 0});
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        boolean result = false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downRawY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                // Intercepts only when the step since the previous event is mostly vertical and
                // upward; downward or sideways moves stay with the children.
                if(Math.abs(deltaX) < Math.abs(deltaY) && deltaY < 0) {
                    result = true;
                }
                break;
        }

        // Updated for every action, so each move is compared with the event before it, not with
        // the down point.
        downX = x;
        downY = y;
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            // Measured from the down point; a downward offset is ignored, so the layout never
            // translates below its rest position.
            float offset = event.getRawY() - downRawY;
            if(offset < 0) {
                setTranslationY(offset);
            }

        } else if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
            // With height 1000 and a 60 px status bar, height is 940 and the threshold 470: past
            // 470 px upward it slides out, otherwise it restores.
            int height = getMeasuredHeight() - statusBarHeight;
            if(Math.abs(getTranslationY()) > (height - height * 0.5f)) {
                slideOut();
            } else {
                restore();
            }
        }
        // Consumes every event so the rest of the gesture stays with this layout.
        return true;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public NewHandTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStatusBarHeight();
    }
}
