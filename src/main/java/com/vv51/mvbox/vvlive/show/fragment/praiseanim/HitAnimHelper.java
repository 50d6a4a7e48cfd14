package com.vv51.mvbox.vvlive.show.fragment.praiseanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The praise streak's "x n" counter: pops up (scale 1 to 1.2 and back) over the given time, then
 * tells the caller it ended.
 */
final class HitAnimHelper {
    private HitAnimHelper() {
    }

    static void playNumAnim(View numView, int duration, Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(numView, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(numView, View.SCALE_Y, 1f, 1.2f, 1f));
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        set.start();
    }
}
