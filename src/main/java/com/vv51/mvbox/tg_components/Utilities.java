package com.vv51.mvbox.tg_components;

import android.graphics.Bitmap;

import pa.GlideController;

/** Picture helpers of the chat components. */
public final class Utilities {

    /** The blur of a hidden (spoiler) picture: a box of this many pixels each side. */
    private static final int BLUR_RADIUS = 7;

    private Utilities() {
    }

    /**
     * Blurs a mutable bitmap in place (a box blur over the rows, then the columns) and answers it.
     */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        GlideController.boxBlur(pixels, width, height, BLUR_RADIUS);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
