/*
 * Draws a thin white rounded vertical bar whose horizontal position follows a progress fraction
 * from 0 to 1. setProgress stores the fraction and requests a redraw. onSizeChanged records the
 * width that onDraw scales the fraction against.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.svideo.utils.RoundRectUtil;

import logging.Logger;

import display.DensityUtils;

public class VideoProgressBar extends View {
    private final Logger logger = Logger.create("VideoRangeBar");
    /**
     * Eight radii, an x and a y for each corner, refilled on every draw.
     */
    private final float[] corners = new float[8];
    private float progress;
    private int barWidth;
    private RectF rect;
    private Paint paint;
    private int maxWidth;
    private int cornerRadius;
    private Path path;

    public VideoProgressBar(Context context) {
        this(context, null);
    }

    public VideoProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path = new Path();
        rect = new RectF();
        cornerRadius = DensityUtils.dpToPx(context, 2);
        // The bar is 2 dp wide with 2 dp corner radii.
        barWidth = DensityUtils.dpToPx(context, 2);
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are logged and dropped, so the bar keeps its last position.
        if (progress < 0 || progress > 1) {
            logger.warn("updateProgress progress=%f", progress);
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 2 dp bar's left edge moves across the width less the bar width, so the bar stays
        // visible at 1.0.
        // Until onSizeChanged runs, maxWidth is 0 and the bar is drawn at x 0.
        int barX = (int) (progress * Math.max(0, maxWidth - barWidth));
        // Example: a 300 px view with a 6 px bar at progress 0.5 draws the bar from 147 to 153.
        rect.set(barX, 0, barX + barWidth, getHeight());
        RoundRectUtil.setCornerRadii(corners, true, true, true, true, cornerRadius);
        path.reset();
        path.addRoundRect(rect, corners, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        logger.info("onSizeChanged width=%d, height=%d", width, height);
        // Only the width is stored; the height is read from getHeight on each draw.
        maxWidth = width;
    }
}
