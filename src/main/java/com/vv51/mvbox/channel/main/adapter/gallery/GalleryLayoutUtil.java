package com.vv51.mvbox.channel.main.adapter.gallery;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion for laying out the channel gallery and message cells.
 */
public class GalleryLayoutUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return dp == 0 ? 0 : (int) Math.ceil(metrics().density * dp);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }
}
