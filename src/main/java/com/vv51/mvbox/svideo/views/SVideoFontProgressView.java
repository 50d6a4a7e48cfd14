/*
 * setProgress clamps the value and redraws. onDraw then lays down the full grey ring and, over it,
 * an arc whose sweep follows the progress.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A font's download progress as a white arc (0 to 100) on a grey ring. */
public class SVideoFontProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public SVideoFontProgressView(Context context) {
        this(context, null);
    }

    public SVideoFontProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.GRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroked line stays inside the view's edges instead of
        // being clipped.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, ringPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise 3.6 degrees per percent: progress
        // 25 gives a quarter turn, 100 the full circle.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, arcPaint);
    }
}
