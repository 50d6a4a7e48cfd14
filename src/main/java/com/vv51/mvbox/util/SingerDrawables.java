package com.vv51.mvbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.R;

/** The singer level badge next to a name. Its art per level is not in the tree: a placeholder. */
public final class SingerDrawables {

    private SingerDrawables() {
    }

    /** Shows the badge for a singer with a level (above 0), hides it otherwise. */
    public static void showSingerLevel(ImageView icon, Context context, int level) {
        if (icon == null) {
            return;
        }
        icon.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        if (level > 0) {
            icon.setImageResource(R.drawable.level_badge_p08);
        }
    }

    /** The badge of a singer level; none for level 0 (placeholder art). */
    public static Drawable getDrawable(Context context, int level) {
        return level > 0 ? context.getResources().getDrawable(R.drawable.level_badge_p08, null) : null;
    }

    /** The wide badge of a singer level; the same placeholder. */
    public static Drawable getHorizontalDrawable(Context context, int level) {
        return getDrawable(context, level);
    }
}
