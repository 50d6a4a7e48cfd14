/*
 * A Glide transformation that lets Glide round the bitmap's corners, then, if a border is set,
 * strokes the same rounded outline on the result. A key string built from all six settings drives
 * equals, hashCode and the disk cache key. So instances with equal settings share cached results,
 * and any change of radius or border gives a new cache entry.
 */
package corners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds each corner of a picture by its own radius (pixels) and, when a border is set, strokes
 * the rounded outline in the border's colour and width.
 */
public class CornerTransformation extends BitmapTransformation {

    private final int topLeft;
    private final int topRight;
    private final int bottomLeft;
    private final int bottomRight;
    @ColorInt
    private int borderColor;
    private int borderWidth;

    public CornerTransformation(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * A width of zero or less leaves the border off; the border is part of the cache key.
     */
    public void setBorder(@ColorInt int color, int width) {
        borderColor = color;
        borderWidth = width;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // TransformationUtils takes the corners clockwise, bottom-right before bottom-left, which
        // is not the constructor's order.
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
        if (borderWidth <= 0) {
            return rounded;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred on the path, so the rectangle is inset by half the width to keep
        // the whole border inside: width 4 on a 100x100 picture gives a rectangle from 2 to 98.
        float half = borderWidth / 2F;
        RectF rect = new RectF(half, half, rounded.getWidth() - half, rounded.getHeight() - half);
        // These are x and y radius pairs in the clockwise order addRoundRect expects: top-left,
        // top-right, bottom-right, bottom-left.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        new Canvas(rounded).drawPath(path, paint);
        return rounded;
    }

    private String key() {
        return "corners.CornerTransformation" + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight
                + "," + borderColor + "," + borderWidth;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
