/*
 * Thin wrappers that put drawable resources onto views; setImage and setBackground hand off to
 * loadImage and DrawableUtils.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Images from the app's resources. */
public class ImageUtil {

    public static void loadImage(Context context, ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void setImage(Context context, ImageView imageView, int resId) {
        loadImage(context, imageView, resId);
    }

    public static void setBackground(Context context, View view, int resId) {
        DrawableUtils.applyBackground(context, view, resId);
    }

    /**
     * ContextCompat picks the right lookup for each platform level, so callers need no version
     * check.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
