package com.vv51.mvbox.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.pay.ImageKeys;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import identity.TitleIdentityLoader;
import span.CenteredImageSpan;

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

    /** The wealth badge of a user's level; none for level 0 (placeholder art). */
    public static Drawable getWealthDrawable(Context context, int level) {
        return level > 0 ? getWealthDrawable(context) : null;
    }

    /** Shows a user's wealth level badge (placeholder art); hidden for level 0. */
    public static void setMoneyLevel(com.vv51.imageloader.ImageContentView icon, Context context, int level) {
        Drawable badge = getWealthDrawable(context, level);
        icon.setImageDrawable(badge);
        icon.setVisibility(badge == null ? View.GONE : View.VISIBLE);
    }

    /** Shows a user's level badge (placeholder art); hidden for level 0. */
    public static void setUserLevel(ImageView icon, Context context, int level) {
        showBadge(icon, level > 0 ? getWealthDrawable(context) : null);
    }

    /** Shows a user's wealth level badge (placeholder art); hidden for level 0. */
    public static void setWealthLevel(ImageView icon, Context context, int level) {
        showBadge(icon, getWealthDrawable(context, level));
    }

    private static void showBadge(ImageView icon, Drawable badge) {
        icon.setImageDrawable(badge);
        icon.setVisibility(badge == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a VIP's level badge (placeholder art) for a vip level above 0; for 0 the icon is left
     * as it is, since the callers then set their own "open VIP" art.
     */
    public static void setVipIcon(ImageView icon, Context context, int vip) {
        if (vip > 0) {
            showBadge(icon, getWealthDrawable(context));
        }
    }

    /** The VIP badge of a member (isMember 1); none for others (placeholder art). */
    public static Drawable getVipDrawable(Context context, short isMember) {
        return isMember > 0 ? getWealthDrawable(context) : null;
    }

    /** The wealth level badge of a chat line; none for level 0 (placeholder art). */
    public static Drawable getWealthLevelDrawable(Context context, short level) {
        return level > 0 ? getWealthDrawable(context) : null;
    }

    /** A family's official auth badge from its address; hidden when there is none. */
    public static void setAuthIcon(BaseSimpleDrawee icon, String authUrl) {
        boolean has = !StringUtils.isEmpty(authUrl);
        icon.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            FrescoImageLoader.loadImage(icon, authUrl);
        }
    }

    /** A family's auth badge for its auth state level (placeholder art); hidden for level 0. */
    public static void setFamilyAuth(BaseSimpleDrawee icon, int authStateLevel) {
        icon.setVisibility(authStateLevel > 0 ? View.VISIBLE : View.GONE);
        if (authStateLevel > 0) {
            icon.setImageResource(R.drawable.level_badge_p08);
        }
    }

    /**
     * A family's level badge (placeholder art), hidden for level 0; which badge set the MM families
     * (isMM) get is not in the tree, so it is kept only.
     */
    public static void setFamilyLevelIcon(BaseSimpleDrawee icon, Context context, int level, boolean isMM) {
        icon.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
        if (level > 0) {
            icon.setImageResource(R.drawable.level_badge_p08);
        }
    }

    /**
     * The noble badge at its address as an image span of the given height (its aspect kept), or
     * null while the picture is not loaded (TitleIdentityLoader, under ImageKeys.forUrl).
     */
    public static CenteredImageSpan getNobleSpan(String url, int height) {
        Drawable drawable = TitleIdentityLoader.getInstance().getMemoryCache(null, ImageKeys.forUrl(url), 0, url);
        if (drawable == null || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight(), height);
        return new CenteredImageSpan(drawable);
    }
}
