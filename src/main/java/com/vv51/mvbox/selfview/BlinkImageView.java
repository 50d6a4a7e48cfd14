/*
 * An ImageView that blinks by switching between a 700 ms fade-out and a 700 ms fade-in alpha
 * animation. The view listens to both animations itself: whenever one ends, onAnimationEnd starts
 * the other while m_bStartFlash is set, so the loop runs until stopFlash clears the flag and the
 * current animation finishes.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class BlinkImageView extends ImageView implements Animation.AnimationListener {
    private AlphaAnimation m_anmFadeOut;
    private AlphaAnimation m_anmFadeIn;
    private boolean m_bStartFlash = false;
    /**
     * True while the fade-out is the animation running, which tells onAnimationEnd which one to
     * start next.
     */
    private boolean m_bIsFadeOut = true;

    public BlinkImageView(Context context) {
        super(context);

        init(context, null);
    }

    public BlinkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BlinkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        m_anmFadeIn = new AlphaAnimation(0.0f ,1.0f);
        m_anmFadeIn.setDuration(700);
        m_anmFadeIn.setAnimationListener(this);

        m_anmFadeOut = new AlphaAnimation(1.0f ,0.0f);
        m_anmFadeOut.setDuration(700);
        m_anmFadeOut.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With the flag cleared the loop ends here, and clearAnimation removes the finished
        // animation from the view.
        if (m_bStartFlash) {
            if (m_bIsFadeOut) {
                clearAnimation();
                startAnimation(m_anmFadeIn);
                m_bIsFadeOut = false;
            }
            else {
                clearAnimation();
                m_bIsFadeOut = true;
                startAnimation(m_anmFadeOut);
            }
        } else {
            clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void startFlash() {
        // The start is posted to the view's message queue, so a stopFlash call made before the
        // posted run executes is overridden when it sets the flag.
        post(new Runnable() {
            @Override
            public void run() {
                m_bStartFlash = true;
                m_bIsFadeOut = true;
                startAnimation(m_anmFadeOut);
            }
        });
    }

    public void stopFlash() {
        // Only clears the flag; the animation already running still completes before the loop
        // stops.
        m_bStartFlash = false;
    }
}
