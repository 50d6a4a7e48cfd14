package com.vv51.mvbox.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
}
