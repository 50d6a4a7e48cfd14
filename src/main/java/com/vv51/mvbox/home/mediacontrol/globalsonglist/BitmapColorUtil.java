package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A picture's main colour as bytes {alpha, red, green, blue} (the average of a grid of its pixels),
 * a shade of it (red, green and blue scaled), and those bytes as a colour.
 */
public final class BitmapColorUtil {

    private static final int SAMPLES = 24;

    private BitmapColorUtil() {
    }

    public static byte[] getDominantColorBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                int pixel = bitmap.getPixel(i * width / SAMPLES, j * height / SAMPLES);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        return new byte[]{(byte) 0xff, (byte) (red / count), (byte) (green / count), (byte) (blue / count)};
    }

    public static byte[] scaleRgb(byte red, byte green, byte blue, float factor) {
        return new byte[]{scale(red, factor), scale(green, factor), scale(blue, factor)};
    }

    public static int bytesToColor(byte[] argb) {
        return Color.argb(argb[0] & 0xff, argb[1] & 0xff, argb[2] & 0xff, argb[3] & 0xff);
    }

    private static byte scale(byte value, float factor) {
        return (byte) Math.min(255, Math.round((value & 0xff) * factor));
    }
}
