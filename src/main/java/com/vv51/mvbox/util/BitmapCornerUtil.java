/*
 * Copies a bitmap into a new ARGB_8888 bitmap of the same size, painting it only inside a rounded
 * rectangle so the corners outside the arcs stay transparent.
 */
package com.vv51.mvbox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmaps with rounded corners. */
public final class BitmapCornerUtil {

    private BitmapCornerUtil() {
    }

    /** A copy of the bitmap with its corners rounded by radius pixels. */
    public static Bitmap roundedCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rect drawn is exactly the source's bounds, so the clamped edges never show.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
