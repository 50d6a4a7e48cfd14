/*
 * Draws a square circular progress indicator made of a full background ring, a progress arc and a
 * centred percentage label. The constructor reads the widths, colours, text size and start
 * position from XML attributes and builds three paints from them. setProgress stores a value and
 * invalidates the view. onDraw then rebuilds the geometry from the current size, so the ring
 * follows any resize.
 */
package com.vv51.mvbox.my.newspace.upload;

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

/**
 * 圆形进度条控件
 */
public class CircleProgressBar extends View {

    /**
     * Reused on every draw to avoid allocating in onDraw.
     */
    private final RectF arcBounds = new RectF();
    private final Paint backgroundPaint;
    private final Paint progressPaint;
    private final float strokeWidth;
    private float startAngle;
    /**
     * Percent value. onDraw maps 100 to a full 360-degree sweep.
     */
    private int progress;
    private final Paint textPaint;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Values 1–4 choose where the arc starts. The default is 1.
        int location = typedArray.getInt(R.styleable.CircleProgressView_pro_location, 1);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_pro_paint_width, DensityUtil.dip2px(context, 4f));
        int color = typedArray.getColor(R.styleable.CircleProgressView_pro_paint_color, Color.WHITE);
        float textSize = typedArray.getDimension(R.styleable.CircleProgressView_pro_text_size, DensityUtil.dip2px(context, 18f));
        int textColor = typedArray.getColor(R.styleable.CircleProgressView_pro_text_color, Color.WHITE);
        int backgroundColor = typedArray.getColor(R.styleable.CircleProgressView_pro_background_color, Color.parseColor("#000000"));
        typedArray.recycle();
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
        progressPaint.setColor(color);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        setStartLocation(location);
    }

    /**
     * Android arc angles run clockwise from 3 o'clock, so 1 starts at 9 o'clock, 2 at 12, 3 at 3
     * and 4 at 6. Any other value leaves startAngle at its field default of 0.
     */
    private void setStartLocation(int location) {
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

        // Inset by half the stroke so the thick line is not clipped at the edges. For a 100px view
        // with an 8px stroke, the rect is 4..96.
        arcBounds.set(
                strokeWidth / 2f,
                strokeWidth / 2f,
                getWidth() - strokeWidth / 2f,
                getHeight() - strokeWidth / 2f
        );

        // 画背景轨道
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint);
        // 画进度
        float sweepAngle = 360f * progress / 100f;
        // For example, progress 25 sweeps 90 degrees clockwise from startAngle.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);

        // 计算文字
        String progressText = progress + "%";

        float textLength = textPaint.measureText(progressText, 0, progressText.length());

        // Centres the label horizontally by its measured width.
        float x = getWidth() / 2f - textLength / 2;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Offsets the baseline so the text's vertical middle sits at the view centre. With top −20
        // and bottom 5, y = 25/2 − 5 = 7.5, so the baseline goes 7.5px below centre.
        float y = (fontMetricsInt.bottom - fontMetricsInt.top) / 2f - fontMetricsInt.bottom;
        canvas.drawText(progressText, x, getHeight() / 2f + y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 避免宽高不一致导致的变形
        int d = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Both sides take the smaller spec size, whatever the spec modes are. For example, 300×200
        // becomes 200×200.
        setMeasuredDimension(d, d);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate must be called on the UI thread. It triggers onDraw with the new value.
        invalidate();
    }
}
