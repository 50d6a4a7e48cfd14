package com.vv51.mvbox.customview.vvimageview;

import android.graphics.RectF;

/** Rect helpers of the crop image view: a rect's corners as {x0, y0, ..., x3, y3}, its centre, and the rect around corners. */
final class RectUtil {

    private RectUtil() {
    }

    /** Corners clockwise from the top left. */
    static float[] createCorners(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    static float[] createCenter(RectF rect) {
        return new float[]{rect.centerX(), rect.centerY()};
    }

    /** The smallest rect holding all the points of array ({x, y} pairs), rounded to a tenth of a pixel. */
    static RectF array2RectF(float[] array) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            float x = Math.round(array[i - 1] * 10) / 10f;
            float y = Math.round(array[i] * 10) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        rect.sort();
        return rect;
    }
}
