package views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

/** The like and unlike animations of a praise icon: it swells and settles, or shrinks and settles. */
public final class PlayPermission {

    private static final long DURATION = 300;

    private PlayPermission() {
    }

    public static void playLike(ImageView icon) {
        play(icon, 1.3f);
    }

    public static void playUnlike(ImageView icon) {
        play(icon, 0.8f);
    }

    private static void play(ImageView icon, float peak) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(icon, "scaleX", 1f, peak, 1f),
                ObjectAnimator.ofFloat(icon, "scaleY", 1f, peak, 1f));
        set.setDuration(DURATION);
        set.start();
    }
}
