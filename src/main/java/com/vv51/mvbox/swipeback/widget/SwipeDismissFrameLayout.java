package com.vv51.mvbox.swipeback.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import snapshot.ActivitySnapshots;

/**
 * As AndroidX Wear's SwipeDismissFrameLayout: the frame a swipe-back page sits in, telling its
 * callbacks when a swipe starts, is cancelled or dismisses the page, with the animation time and
 * interpolators its subclasses animate with.
 */
public class SwipeDismissFrameLayout extends SwipeDismissLayout {

    /** Told of the frame's swipe; a callback that answers false to canSwipe keeps the swipe from starting. */
    public abstract static class FrameDismissCallback {
        public void onSwipeStarted(SwipeDismissFrameLayout layout) {
        }

        public void onSwipeCanceled(SwipeDismissFrameLayout layout) {
        }

        public void onDismissed(SwipeDismissFrameLayout layout) {
        }

        boolean canSwipe(SwipeDismissFrameLayout layout, float deltaX, float deltaY) {
            return true;
        }
    }

    protected final List<FrameDismissCallback> callbacks = new ArrayList<>();
    protected final int animationDuration;
    protected final Interpolator cancelInterpolator = new DecelerateInterpolator(1.5f);
    protected final Interpolator dismissInterpolator = new AccelerateInterpolator(1.5f);
    protected final Interpolator swipeDismissInterpolator = new DecelerateInterpolator(1.5f);
    protected boolean swipeStarted;
    boolean shouldFinish = true;

    public SwipeDismissFrameLayout(Context context) {
        this(context, null, 0);
    }

    public SwipeDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDismissFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        setPreSwipeCallback((l, deltaX, deltaY) -> {
            for (FrameDismissCallback callback : callbacks) {
                if (!callback.canSwipe(this, deltaX, deltaY)) {
                    return false;
                }
            }
            return true;
        });
    }

    public void addCallback(FrameDismissCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(FrameDismissCallback callback) {
        callbacks.remove(callback);
    }

    void resetSwipeState() {
        animate().cancel();
        setTranslationX(0);
        swipeStarted = false;
    }

    protected void resetAfterAnimation() {
        resetSwipeState();
    }

    /** Tells the page's swipe-state listener (ActivitySnapshots.attach) of the state: 1 started, 2 cancelled, 3 swiped away. */
    void dispatchSwipeState(int state) {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ActivitySnapshots.dispatchSwipeState((Activity) context, state);
        }
    }
}
