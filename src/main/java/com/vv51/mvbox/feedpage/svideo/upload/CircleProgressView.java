/*
 * Draws a square circular progress indicator. It paints a full background ring, then a progress
 * arc from a configurable start angle that sweeps progress percent of 360 degrees, then the
 * percentage text centred. Style attributes set stroke width, colors, text size and start
 * location. setProgress stores the value and invalidates so onDraw repaints.
 */
package com.vv51.mvbox.feedpage.svideo.upload;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import com.vv51.mvbox.util.DensityUtil;

public class CircleProgressView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private int progress;
    private float strokeWidth;

    /**
     * Canvas degrees, with 0 at three o'clock and positive values clockwise.
     */
    private float startAngle;

    private final RectF arcRect = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // The default location 1 starts the arc at the left, at -180 degrees.
        int location = array.getInt(R.styleable.CircleProgressView_pro_location, 1);
        strokeWidth = array.getDimension(R.styleable.CircleProgressView_pro_paint_width, DensityUtil.dp2px(context, 4f));
        int progressColor = array.getColor(R.styleable.CircleProgressView_pro_paint_color, 0xFFFFFFFF);
        float textSize = array.getDimension(R.styleable.CircleProgressView_pro_text_size, DensityUtil.dp2px(context, 18f));
        int textColor = array.getColor(R.styleable.CircleProgressView_pro_text_color, 0xFFFFFFFF);
        int backgroundColor = array.getColor(R.styleable.CircleProgressView_pro_background_color, Color.parseColor("#000000"));
        array.recycle();

        // set up paints
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        applyLocation(location);
    }

    /**
     * 1 maps to left, 2 to top, 3 to right and 4 to bottom. Any other value leaves startAngle at
     * its field default of 0.
     */
    private void applyLocation(int location) {
        if (location == 1) {
            startAngle = -180f;
        } else if (location == 2) {
            startAngle = -90f;
        } else if (location == 3) {
            startAngle = 0f;
        } else if (location == 4) {
            startAngle = 90f;
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rect is inset by half the stroke so the stroke stays inside the view. For width 100
        // and stroke 8 it spans 4 to 96.
        arcRect.set(
            strokeWidth / 2,
            strokeWidth / 2,
            getWidth() - strokeWidth / 2,
            getHeight() - strokeWidth / 2
        );

        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);

        // Progress 25 gives a 90 degree sweep. The float multiply keeps fractions, so 33 gives
        // 118.8.
        float sweepAngle = 360f * progress / 100;
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);

        String text = progress + "%";
        float textLen = textPaint.measureText(text, 0, text.length());
        // Subtracting half the measured text width centres the text horizontally.
        float x = getWidth() / 2f - textLen / 2;

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // This offset centres the glyph box vertically. With top -20 and bottom 5 it is 7.5, so
        // the baseline sits at h/2+7.5 and the box spans h/2-12.5 to h/2+12.5.
        float y = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        canvas.drawText(text, x, getHeight() / 2f + y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The measured sizes are used whatever the spec mode, and the smaller one sets both sides.
        // For 200 by 120 the view measures 120 by 120.
        int m = Math.min(w, h);
        setMeasuredDimension(m, m);
    }

    public void setProgress(int progress) {
        // No range check is applied. invalidate triggers a redraw with the new arc and text.
        this.progress = progress;
        invalidate();
    }
}
