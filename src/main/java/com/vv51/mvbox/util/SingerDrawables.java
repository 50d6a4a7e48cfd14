package com.vv51.mvbox.util;

import android.content.Context;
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
}
