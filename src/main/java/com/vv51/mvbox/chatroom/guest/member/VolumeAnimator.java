/*
 * The running flag guards start, so a second call while the rings play does not restart them. stop
 * clears both animations and hides the rings but keeps their layout space; setGone also gives up
 * that space.
 */
package com.vv51.mvbox.chatroom.guest.member;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * A speaking guest's two rings around the head icon: each grows and fades out, the second half a
 * beat after the first, while the guest is heard.
 */
public class VolumeAnimator {
    private static final long DURATION = 1000;
    private final View first;
    private final View second;
    private boolean running;

    public VolumeAnimator(View first, View second) {
        this.first = first;
        this.second = second;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        ring(first, 0);
        // The second ring starts 500 ms after the first, half of each 1000 ms cycle.
        ring(second, DURATION / 2);
    }

    public void stop() {
        running = false;
        first.clearAnimation();
        second.clearAnimation();
        first.setVisibility(View.INVISIBLE);
        second.setVisibility(View.INVISIBLE);
    }

    public void setGone(boolean gone) {
        if (gone) {
            stop();
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
        } else if (!running) {
            first.setVisibility(View.INVISIBLE);
            second.setVisibility(View.INVISIBLE);
        }
    }

    private void ring(View view, long delay) {
        AnimationSet set = new AnimationSet(true);
        // Each ring grows from 1 to 1.4 times its size around its own centre while fading from
        // opaque to clear, and both repeat until stop clears them.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setRepeatCount(Animation.INFINITE);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(DURATION);
        set.setStartOffset(delay);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }
}
