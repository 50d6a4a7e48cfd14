/*
 * Draws a circular progress view. onDraw sizes the stroke from the view, paints a full ring, then
 * paints an arc whose sweep follows the value last given to setProgress, which clamps it and asks
 * for a redraw.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress: a grey ring with an arc from the top that grows with the progress (0..100).
 */
public class ArcCircleProgressView extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcCircleProgressView(Context context) {
        this(context, null);
    }

    public ArcCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side and at least 2 px: a 120 by 96 view gets 8.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        float half = stroke / 2;
        // Insetting by half the stroke keeps the whole stroke inside the padding.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FFFF4E46"));
        // The arc starts at -90 degrees, which is the top; progress 25 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
