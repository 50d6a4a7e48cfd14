/*
 * Clips a LinearLayout and everything drawn inside it to a rounded rectangle. onMeasure caches the
 * measured size, and draw builds a round-rect path of that size and clips the canvas before the
 * normal drawing runs. A positive single radius set through setCorners(float) overrides the four
 * per-corner values. Neither setter invalidates, so new radii show only on the next draw.
 */
package com.vv51.mvbox.channel.main.adapter.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CornersLinearLayout extends LinearLayout {

    private int width;

    private int height;

    private float topLeftRadius;

    private float topRightRadius;

    private float bottomLeftRadius;

    private float bottomRightRadius;

    private float cornerRadius;

    public CornersLinearLayout(Context context) {
        this(context, null);
    }

    public CornersLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore bracket the clip so it does not carry over to whatever draws after this
        // view on the same canvas.
        canvas.save();
        Path path = new Path();
        RectF rect = new RectF(0, 0, width, height);
        // A zero or negative uniform radius falls through to the per-corner values; if those are
        // all 0 too, the corners come out square.
        if (cornerRadius > 0) {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        }
        else {
            // The eight values are x/y radius pairs, clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left. Each corner gets the same x and y value, so every corner
            // is a circular arc.
            float[] radii = new float[8];
            radii[0] = topLeftRadius;
            radii[1] = topLeftRadius;
            radii[2] = topRightRadius;
            radii[3] = topRightRadius;
            radii[4] = bottomRightRadius;
            radii[5] = bottomRightRadius;
            radii[6] = bottomLeftRadius;
            radii[7] = bottomLeftRadius;
            path.addRoundRect(rect, radii, Path.Direction.CCW);
        }
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for draw; before the first measure both are 0, so the clip rectangle is empty.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    /**
     * Note the argument order: bottom-left comes before bottom-right, unlike the clockwise order
     * used in draw.
     */
    public void setCorners(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    /**
     * A value above 0 wins over the four-corner setter in draw; pass 0 to go back to per-corner
     * radii.
     */
    public void setCorners(float radius) {
        this.cornerRadius = radius;
    }
}
