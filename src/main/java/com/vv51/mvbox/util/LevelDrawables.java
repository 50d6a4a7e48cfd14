package com.vv51.mvbox.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;

/** The user's level badges next to a name. The badges' own art is not in the tree: a placeholder. */
public final class LevelDrawables {

    /** A VIP's name colour; the tree does not give it (a guess). */
    private static final int VIP_NAME_COLOR = Color.parseColor("#FF4E46");

    private LevelDrawables() {
    }

    /**
     * Shows the VIP badge for a VIP (vip above 0) and writes the name in the VIP colour; anyone
     * else gets no badge and the name's own colours back. The type (1 from the players) is kept
     * only: which badge set it picks is not in the tree.
     */
    public static void showVip(ImageView icon, Context context, int type, int vip, TextView name, ColorStateList normalColors) {
        boolean isVip = vip > 0;
        if (icon != null) {
            icon.setVisibility(isVip ? View.VISIBLE : View.GONE);
            if (isVip) {
                icon.setImageResource(R.drawable.level_badge_p08);
            }
        }
        if (name != null) {
            if (isVip) {
                name.setTextColor(VIP_NAME_COLOR);
            } else if (normalColors != null) {
                name.setTextColor(normalColors);
            }
        }
    }

    /** The wealth badge of a chat line (placeholder art). */
    public static Drawable getWealthDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.level_badge_p08, null);
    }

    /** The wealth level badge of a chat line; none for level 0 (placeholder art). */
    public static Drawable getWealthLevelDrawable(Context context, short level) {
        return level > 0 ? getWealthDrawable(context) : null;
    }
}
