package com.vv51.mvbox.svideo.utils;

/**
 * Corner radii for {@link android.graphics.Path#addRoundRect(android.graphics.RectF, float[], android.graphics.Path.Direction)}.
 */
public class RoundRectUtil {

    /**
     * Fills radii (8 values: top-left, top-right, bottom-right, bottom-left, x and y each) with
     * radius at the corners asked for and 0 at the others.
     */
    public static void setCornerRadii(float[] radii, boolean topLeft, boolean topRight, boolean bottomLeft,
                                      boolean bottomRight, float radius) {
        radii[0] = radii[1] = topLeft ? radius : 0;
        radii[2] = radii[3] = topRight ? radius : 0;
        radii[4] = radii[5] = bottomRight ? radius : 0;
        radii[6] = radii[7] = bottomLeft ? radius : 0;
    }
}
