/*
 * Drives the visual side of a swipe-to-dismiss container through listeners the constructor
 * installs on the base layout. During a swipe the view follows the finger and fades; a cancel
 * animates it back to zero offset, and a dismiss animates it right by its full width. Every offset
 * change passes through updateTranslation to the optional SwipeProgressListener. Callbacks are
 * walked from the end of the list to the start for swipe start, cancel and dismiss, and cancel and
 * dismiss are reported only when their animation ends.
 */
package com.vv51.mvbox.morepage.page.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.vv51.mvbox.swipeback.widget.SwipeDismissFrameLayout;
import com.vv51.mvbox.swipeback.widget.SwipeDismissLayout;

public class MorePageFrameLayout extends SwipeDismissFrameLayout {

    /**
     * Receives the horizontal offset in pixels on each swipe step and each animation frame, not a
     * 0 to 1 fraction.
     */
    public interface SwipeProgressListener {
        void onProgress(float translation);
    }

    private MorePageFrameLayout.SwipeProgressListener swipeProgressListener;

    public MorePageFrameLayout(Context context) {
        this(context, null, 0);
    }

    public MorePageFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorePageFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnSwipeProgressChangedListener(new SwipeChangeListener());
        setOnDismissedListener(new DismissListener());
    }

    public void setSwipeProgressListener(MorePageFrameLayout.SwipeProgressListener l) {
        swipeProgressListener = l;
    }

    private class SwipeChangeListener implements SwipeDismissLayout.SwipeProgressCallback {

        @Override
        public void onSwipeProgressChanged(SwipeDismissLayout view, float progress, float translate) {
            if (Log.isLoggable("MorePageFrameLayout", Log.DEBUG)) {
                new StringBuilder().append("onSwipeProgressChanged() - ").append(translate);
            }
            setTranslationX(translate);
            // Opacity falls linearly to one half: progress 0.4 gives alpha 0.8, and full progress
            // gives 0.5.
            setAlpha(1f - (progress * 0.5f));
            updateTranslation(translate);
            // Only the first progress event of a swipe calls onSwipeStarted.
            if (!swipeStarted) {
                for (int i = callbacks.size() - 1; i >= 0; i--) {
                    callbacks.get(i).onSwipeStarted(MorePageFrameLayout.this);
                }
                swipeStarted = true;
            }
        }

        private void onAnimationUpdate(ValueAnimator animation) {
            final float translation = (float) animation.getAnimatedValue();
            updateTranslation(translation);
        }

        @Override
        public void onProgressCanceled(SwipeDismissLayout view) {
            // Cleared here so the next swipe calls onSwipeStarted again.
            swipeStarted = false;
            // Slides back from the current offset to 0. onSwipeCanceled fires when the animation
            // ends, before resetAfterAnimation.
            ValueAnimator animator = ValueAnimator.ofFloat(getTranslationX(), 0f).setDuration(animationDuration);
            animator.setInterpolator(cancelInterpolator);
            final MorePageFrameLayout.SwipeChangeListener outerClass = this;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        callbacks.get(i).onSwipeCanceled(MorePageFrameLayout.this);
                    }
                    resetAfterAnimation();
                }
            });
            // Each frame goes through updateTranslation, so the progress listener sees the return
            // slide as well as the drag.
            animator.addUpdateListener(animation -> outerClass.onAnimationUpdate(animation));
            animator.start();
        }
    }

    private class DismissListener implements SwipeDismissLayout.SwipeDismissCallback {

        @Override
        public void onDismissTriggered(SwipeDismissLayout view) {
            // Runs from wherever the view now sits to its own width, which places it just past its
            // right edge; a dismiss triggered mid-swipe continues from the dragged offset.
            ValueAnimator animator = ValueAnimator.ofFloat(getTranslationX(), getWidth()).setDuration(animationDuration);
            // The curve depends on whether a swipe preceded the dismiss, so a dismiss with no
            // prior swipe uses a separate interpolator.
            animator.setInterpolator(swipeStarted ? swipeDismissInterpolator : dismissInterpolator);
            final MorePageFrameLayout.DismissListener outerClass = this;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        callbacks.get(i).onDismissed(MorePageFrameLayout.this);
                    }
                    // resetAfterAnimation runs only after every callback has received onDismissed,
                    // the same order the cancel path uses.
                    resetAfterAnimation();
                }
            });
            animator.addUpdateListener(animation -> outerClass.onAnimationUpdate(animation));
            animator.start();
        }

        private void onAnimationUpdate(ValueAnimator animation) {
            final float translation = (float) animation.getAnimatedValue();
            updateTranslation(translation);
        }
    }

    private void updateTranslation(float translation) {
        setTranslationX(translation);
        if (Log.isLoggable("MorePageFrameLayout", Log.DEBUG)) {
            new StringBuilder().append("onSwipeProcess() translation: ").append(translation);
        }
        if (swipeProgressListener != null) {
            swipeProgressListener.onProgress(translation);
        }
    }
}
