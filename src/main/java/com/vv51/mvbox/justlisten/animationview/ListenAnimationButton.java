/*
 * Gives the button a short pulse that grows it about its centre and shrinks it back, then calls
 * the end listener if one is set.
 */
package com.vv51.mvbox.justlisten.animationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

/**
 * A count button of the just-listen page that swells and settles when its count goes up
 * (startIncreaseAnimation), then tells the end listener.
 */
public class ListenAnimationButton extends Button {

    /**
     * May stay null, in which case the animation runs with no callback.
     */
    private ListenLikeAnimationView.AnimationEndListener animationEndListener;

    public ListenAnimationButton(Context context) {
        super(context);
    }

    public ListenAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenAnimationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAnimationEndListener(ListenLikeAnimationView.AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void startIncreaseAnimation() {
        // The pivots at 0.5 of the button's own size keep it centred while it grows from 1 to 1.2
        // times its size.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        // One reversed repeat plays the 150 ms grow backwards, so the pulse lasts about 300 ms and
        // ends at the normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once, after the shrink pass, when the whole pulse is over.
                if (animationEndListener != null) {
                    animationEndListener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }
}
