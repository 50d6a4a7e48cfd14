package com.vv51.mvbox.util;

import android.content.Context;
import android.widget.ImageView;

/** Images from the app's resources. */
public class ImageUtil {

    public static void loadImage(Context context, ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
