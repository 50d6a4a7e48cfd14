package widget;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A comment row's name and praise icon.
 */
public final class PlayPermission {

    private static final long PRAISE_ANIM_DURATION = 200L;

    private PlayPermission() {
    }

    /** The writer's name; {@code badgePadding} is the gap in pixels to the badges drawn beside it. */
    public static void setNickName(TextView view, String nickName, int badgePadding) {
        view.setText(nickName == null ? "" : nickName);
        view.setCompoundDrawablePadding(badgePadding);
    }

    /** The praise icon swells and settles back. */
    public static void animatePraise(ImageView icon) {
        icon.startAnimation(scale(1.0f, 1.3f));
    }

    /** The praise icon shrinks and settles back. */
    public static void animateUnpraise(ImageView icon) {
        icon.startAnimation(scale(1.0f, 0.8f));
    }

    private static ScaleAnimation scale(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(PRAISE_ANIM_DURATION);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        return animation;
    }
}
