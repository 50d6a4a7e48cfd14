package com.vv51.mvbox.chatroom.show.micanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * One animation of the mic area (AnimatorManager): a value from one end to the other (the
 * animator's default length), applied to its view on each frame; its listeners hear each frame
 * and the end.
 */
public abstract class ViewAnimator {
    public interface UpdateListener extends ValueAnimator.AnimatorUpdateListener {
    }

    public interface EndListener {
        void onAnimationEnd(Animator animation);
    }

    private ValueAnimator animator;
    private UpdateListener updateListener;
    private EndListener endListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void start(View view, float fromValue, float toValue) {
        animator = ValueAnimator.ofFloat(fromValue, toValue);
        animator.addUpdateListener(animation -> {
            apply(view, (float) animation.getAnimatedValue());
            if (updateListener != null) {
                updateListener.onAnimationUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
    }

    /** The animation stops where it is; its listeners hear no more. */
    public void onDestroy() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    protected abstract void apply(View view, float value);
}
