/*
 * A Lottie follow icon that hides itself in stages. When the Lottie animation ends, message 1 is
 * sent with a 500 ms delay, its handler starts the zoom_out view animation, and when that finishes
 * the view becomes INVISIBLE. Clickability tracks visibility, so a hidden icon takes no taps.
 * reset and onDetachedFromWindow cancel whichever stage is pending, and reset also rewinds to
 * frame 0 without touching visibility.
 */
package com.vv51.mvbox.svideo.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;

import logging.Logger;

public class FollowIconView extends LottieAnimationView {

    private final Handler hideHandler;
    private final Animation zoomOutAnimation;
    private Logger log = Logger.forClass(FollowIconView.class);

    public FollowIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation("lottie/ui_video_icon_follow_nor_big.json");
        zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        // Created without a Looper, so it is bound to the looper of the thread that builds the
        // view.
        hideHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Code 1 is shared with reset and onDetachedFromWindow, which cancel the pending
                // hide by removing that code.
                if (msg.what == 1) {
                    log.print("handleMessage: " + FollowIconView.this.toString());
                    startAnimation(zoomOutAnimation);
                    return true;
                }
                return false;
            }
        });
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                log.print("onAnimationEnd(Lottie): " + FollowIconView.this.toString());
                hideHandler.sendMessageDelayed(hideHandler.obtainMessage(1),500);
            }
        });
    }

    @Override
    public void playAnimation() {
        log.print("playAnimation: " + ViewCompat.isAttachedToWindow(this) + ", " + this.toString());
        super.playAnimation();
    }


    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        log.print("onAnimationEnd(View): " + FollowIconView.this.toString());
        // Runs when the view Animation started by startAnimation, here the zoom out, finishes. It
        // ends the sequence with the view INVISIBLE, so it still keeps its layout space.
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log.print("onAttachedToWindow: " + this.toString());
        // A visible icon is rewound to frame 0 on attach, so it shows the start of the Lottie
        // animation.
        if (getVisibility() == VISIBLE) {
            setFrame(0);
        }
    }

    /**
     * isAnimating() is read before the superclass detach runs. If any stage of the hide sequence was in
     * progress, it is cut short here and the view is left INVISIBLE, the state the full sequence
     * would reach.
     */
    @Override
    protected void onDetachedFromWindow() {
        log.print("onDetachedFromWindow: " + this.toString());
        boolean playing = isAnimating();
        super.onDetachedFromWindow();
        final boolean hasMessages = hideHandler.hasMessages(1);
        if (hasMessages) {
            hideHandler.removeMessages(1);
        }
        Animation anim = getAnimation();
        boolean running = false;
        if (anim != null) {
            running = anim.hasStarted() && !anim.hasEnded();
            anim.cancel();
        }
        log.print("onDetachedFromWindow: " + playing + ", " + hasMessages + ", " + running + ", " + this.toString());
        if (playing || hasMessages || running) {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        log.print("onVisibilityChanged: " + visibility + ", " + changedView);
        // changedView may be this view or an ancestor. The view is clickable only while the
        // reported visibility is VISIBLE.
        setClickable(visibility == VISIBLE);
    }

    public void reset() {
        hideHandler.removeMessages(1);
        Animation anim = getAnimation();
        if (anim != null) {
            anim.cancel();
        }
        cancelAnimation();
        // Visibility is left as it is, so a view hidden by the sequence stays hidden until a
        // caller shows it.
        setFrame(0);
    }

    @Override
    public void setVisibility(int visibility) {
        log.print("setVisibility: " + visibility + ", " + this.toString());
        super.setVisibility(visibility);
    }
}
