/*
 * Draws a circular progress ring: a full background circle plus an arc whose sweep is the progress
 * taken as a percentage of 360 degrees. Stroke widths start from dimension resources and the
 * colors from black and gray, then any XML attribute values replace them before the two paints are
 * built. onMeasure forces a square and sizes the arc bounds, onDraw reads the current progress,
 * and setProgressWithAnimation drives progress through an ObjectAnimator that calls setProgress on
 * each frame.
 */
package com.vv51.mvbox.channel.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vv51.mvbox.R;

public class CircleProgressBar extends View {
    private float backgroundWidth;
    private ObjectAnimator animator;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private float progress = 0;
    private RectF progressBounds;
    private float progressWidth;
    private int progressColor;
    private int backgroundColor;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressWidth = getResources().getDimension(R.dimen.default_stroke_width);
        backgroundWidth = getResources().getDimension(R.dimen.default_background_stroke_width);
        progressColor = Color.BLACK;
        backgroundColor = Color.GRAY;

        initFromAttributes(context, attrs);
    }

    /**
     * Runs after the constructor sets the defaults, because each attribute lookup falls back to
     * the current field value; the paints built here are the ones the color setters change later.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        progressBounds = new RectF();
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressBar, 0, 0
        );
        try {
            progress = attributes.getFloat(R.styleable.CircleProgressBar_progress_value, progress);
            progressWidth = attributes.getDimension(R.styleable.CircleProgressBar_progress_width, progressWidth);
            backgroundWidth = attributes.getDimension(R.styleable.CircleProgressBar_background_width,
                    backgroundWidth);
            progressColor = attributes.getInt(R.styleable.CircleProgressBar_progress_color, progressColor);
            backgroundColor = attributes.getInt(R.styleable.CircleProgressBar_background_color, backgroundColor);
        } finally {
            // Recycled in finally so the typed array is released even if a lookup throws.
            attributes.recycle();
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(progressBounds, backgroundPaint);
        // Progress arc starts at the top of the circle
        float angle = 360 * progress / 100;
        // Example: progress 25 gives an angle of 90, a quarter arc from 12 to 3 o'clock; at 100
        // the arc covers the whole circle.
        canvas.drawArc(progressBounds, -90, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both sides take the smaller of the two default sizes.
        int size = Math.min(desiredWidth, desiredHeight);

        setMeasuredDimension(size, size);

        // Insetting by half the wider stroke keeps both strokes inside the view. Example: size 100
        // with strokes 8 and 4 gives bounds from 4 to 96.
        float halfProgressWidth = Math.max(progressWidth, backgroundWidth) / 2;

        progressBounds.set(0 + halfProgressWidth, 0 + halfProgressWidth, size - halfProgressWidth, size - halfProgressWidth);
    }

    /**
     * Overrides View's method without calling super, so it recolors only the ring's background
     * paint and leaves the view's own background as it was.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
        requestLayout();
    }

    public void setProgress(float progress) {
        // Values above 100 are reduced to 100.
        this.progress = Math.min(progress, 100);
        invalidate();
    }

    public void setProgressWithAnimation(float start, float end, int duration) {
        cancelAnimation();
        // Assigned directly because an ObjectAnimator given only an end value reads its start from
        // getProgress, so this sets where the animation begins; cancelling first keeps an earlier
        // animator from writing progress alongside the new one.
        this.progress = start;

        animator = ObjectAnimator.ofFloat(this, "progress", end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
