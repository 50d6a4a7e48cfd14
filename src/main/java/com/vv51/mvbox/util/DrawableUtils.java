/*
 * Loads drawable and colour resources and puts them on views: ImageViews get them as their image,
 * other views as their background. Every public path ends in getDrawable, setImageDrawable,
 * setBackground or setBackgroundColor; the other names just forward to one of these.
 * createRoundImage builds a rounded rectangle in code instead of loading a resource.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Puts drawable resources on views: as the image of an ImageView, as the background of any other
 * view. The callers name the same step in many ways; each name below does one of these.
 */
public class DrawableUtils {

    /**
     * Bounds are set by default because a drawable used as a compound drawable has none of its
     * own.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return getDrawable(context, resId, true);
    }

    /** withBounds: the drawable gets its intrinsic size as bounds (for compound drawables). */
    public static Drawable getDrawable(Context context, int resId, boolean withBounds) {
        // A null context or resource id 0 gives null rather than a lookup.
        if (context == null || resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null && withBounds) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** An ImageView shows the drawable as its image, any other view as its background. */
    public static void setDrawable(Context context, View view, int resId) {
        // An ImageView has its image replaced and keeps its background; any other view, including
        // null, goes to setBackground, which ignores null.
        if (view instanceof ImageView) {
            setImageDrawable(context, (ImageView) view, resId);
        } else {
            setBackground(context, view, resId);
        }
    }

    public static void applyDrawable(Context context, View view, int resId) {
        setDrawable(context, view, resId);
    }

    public static void setImageDrawable(Context context, ImageView view, int resId) {
        if (view != null) {
            // Bounds are not set here because the ImageView sizes its drawable itself; a null
            // drawable, from id 0 or a null context, clears the image.
            view.setImageDrawable(getDrawable(context, resId, false));
        }
    }

    public static void setImage(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void setImageResource(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void setImageRes(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void loadImage(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void loadImageRes(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void loadDrawable(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void setIcon(Context context, View view, int resId) {
        setDrawable(context, view, resId);
    }

    public static void setDefaultDrawable(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void applyImageDrawable(Context context, ImageView view, int resId) {
        setImageDrawable(context, view, resId);
    }

    public static void setBackground(Context context, View view, int resId) {
        if (view != null) {
            // A null drawable, from id 0 or a null context, removes the background.
            view.setBackground(getDrawable(context, resId, false));
        }
    }

    /** keepPadding: the view keeps the padding it had before the new background. */
    public static void setBackground(Context context, View view, int resId, boolean keepPadding) {
        if (view == null) {
            return;
        }
        // Padding is read before the change because a new background can replace the view's
        // padding with the drawable's own padding, for example from a nine-patch.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        setBackground(context, view, resId);
        if (keepPadding) {
            // Putting back the saved padding undoes any padding the new background brought with
            // it.
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setBackgroundRes(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setBackgroundDrawable(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setButtonBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setViewBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setViewBackground(Context context, View view, int resId, boolean keepPadding) {
        setBackground(context, view, resId, keepPadding);
    }

    public static void applyBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void applyBackground(Context context, View view, int resId, boolean keepPadding) {
        setBackground(context, view, resId, keepPadding);
    }

    public static void setBackgroundCompat(Context context, View view, int resId, boolean keepPadding) {
        setBackground(context, view, resId, keepPadding);
    }

    public static void setBackgroundResource(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setBackgroundColor(Context context, View view, int colorResId) {
        if (view != null) {
            // The resource is read as a colour value, so the id must name a colour, not a
            // drawable.
            view.setBackgroundColor(ContextCompat.getColor(context, colorResId));
        }
    }

    /** A rounded bar widthDp wide with corners of radiusDp, filled with the colour colorResId. */
    public static Drawable createRoundImage(int widthDp, int radiusDp, int colorResId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ResourceUtil.getColor(colorResId));
        drawable.setCornerRadius(ResourceUtil.dp2px(radiusDp));
        // The height is twice the corner radius, so both ends are half circles. For example
        // widthDp 40 and radiusDp 4 give a 40dp by 8dp bar, converted to pixels by
        // ResourceUtil.dp2px.
        drawable.setSize(ResourceUtil.dp2px(widthDp), ResourceUtil.dp2px(radiusDp) * 2);
        return drawable;
    }
}
