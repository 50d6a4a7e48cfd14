package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** View animations. */
public final class ViewAnimUtil {

    private static final long FADE_OUT_MS = 1500;

    private ViewAnimUtil() {
    }

    /** Starts fading the view out and answers the running animator. */
    public static Animator startAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(FADE_OUT_MS);
        animator.start();
        return animator;
    }
}
