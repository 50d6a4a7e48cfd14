/*
 * Base layout for floating animated child views; it keeps every running AnimatorSet in one shared
 * list so all of them can be stopped together. Attaching to a window creates that list and the
 * PlayControlCallback helper. Detaching calls release, which removes every child, cancels each
 * tracked set and drops both objects. The measured size is cached for subclasses that place
 * children. ViewRemoveListener adds a set to the list and later takes it out, removing its view
 * when the set ends, and BezierUpdateListener moves a view to each animated point.
 */
package com.vv51.mvbox.vvlive.show.fragment.praiseanim.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animhelper.PlayControlCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AnimationLayout extends FrameLayout {
    protected final Random random = new Random();
    protected PlayControlCallback animHelper;
    protected List<AnimatorSet> animators;
    protected int measuredHeight;
    protected int measuredWidth;
    protected int itemHeight;
    protected int itemWidth;

    public AnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listeners are cleared before cancel because cancelling a running set fires onAnimationEnd,
     * and ViewRemoveListener would then remove from animators while this loop is still iterating
     * over it. A second call does nothing further, since both fields are nulled and checked again.
     */
    public void release() {
        removeAllViews();
        if (animators != null) {
            for (AnimatorSet a : animators) {
                a.getListeners().clear();
                a.cancel();
            }
            animators.clear();
            animators = null;
        }
        if (animHelper != null) {
            animHelper.release();
            animHelper = null;
        }
    }

    /**
     * Runs on every attach, so a layout that was detached (and released) and then attached again
     * gets a new list and helper.
     */
    protected void ensureInitialized() {
        if (animators == null) {
            animators = new ArrayList<>();
        }
        if (animHelper == null) {
            animHelper = new PlayControlCallback();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInitialized();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so subclasses can read the size when they build animations; onSizeChanged
        // refreshes the same values.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    protected class ViewRemoveListener extends AnimatorListenerAdapter {
        private final AnimatorSet set;
        private View view;

        /**
         * Adds the set to animators in the constructor, so animators must already exist, which
         * ensureInitialized ensures once the view is attached.
         */
        protected ViewRemoveListener(View view, AnimatorSet set) {
            this.view = view;
            this.set = set;
            animators.add(set);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Takes the animated child out of the layout and the set out of the tracked list, then
            // drops the view reference.
            removeView(view);
            animators.remove(set);
            view = null;
        }
    }

    protected static class BezierUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final View view;

        protected BezierUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator must produce PointF values; each point becomes the view's absolute x
            // and y.
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
            float fraction = animation.getAnimatedFraction();
            float fractionThreshold = 0.8f;
            // Up to fraction 0.8, alpha is left to other animators; past that, this listener sets
            // alpha on every frame, e.g. fraction 0.9 gives (1 - 0.9) / 0.2 * 0.7 = 0.35 and
            // fraction 1 gives 0.
            if (fraction > fractionThreshold) {
                view.setAlpha(fadeAlpha(fraction));
            }
        }

        // Fades from 0.7 down to 0 over the last part of the path
        private float fadeAlpha(float fraction) {
            return (float) ((1.0 - fraction) / (1 - 0.8f) * 0.7f);
        }
    }
}
