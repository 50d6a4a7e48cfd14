/*
 * Draws a ring-shaped progress indicator. A full circle is drawn with the ring paint, and over it
 * an arc starts at twelve o'clock and sweeps progress/max of 360 degrees, clockwise or
 * counter-clockwise. Colours, stroke width and direction come from styled attributes with
 * defaults. setProgress and setRingColor redraw the view, while setMax does not. The view always
 * measures itself as a square.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.vv51.mvbox.R;

public class CustomCircleProgressBar extends View {
    private Paint arcLinePaint;// 弧形画笔
    private Paint circlePaint;// 背景园画笔
    private float m_fProgress = 0;
    /**
     * Stays 0 until setMax or setMaxProgress is called; the sweep angle divides by it.
     */
    private float m_fMax;
    /**
     * init overwrites this initial true; a missing clockWise attribute gives false.
     */
    private boolean m_bClockWise = true;// 顺时针旋转或逆时针
    private int m_nRingColor;
    private int m_nArcLineColor;
    private int m_nRingWidth;// 画笔宽度

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 画笔抗锯齿
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray pTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar);
        m_nRingColor = pTypedArray.getColor(R.styleable.CustomCircleProgressBar_ringColor, Color.GRAY);
        m_nArcLineColor = pTypedArray.getColor(R.styleable.CustomCircleProgressBar_arcLineColor, Color.GREEN);
        // Defaults to 2 px when the attribute is absent; both paints share this width.
        m_nRingWidth = pTypedArray.getDimensionPixelSize(R.styleable.CustomCircleProgressBar_ringWidth, 2);
        m_bClockWise = pTypedArray.getBoolean(R.styleable.CustomCircleProgressBar_clockWise, false);
        pTypedArray.recycle();

        circlePaint.setStrokeWidth(m_nRingWidth);
        circlePaint.setStyle(Paint.Style.STROKE);// 画笔为空心
        circlePaint.setColor(m_nRingColor);

        arcLinePaint.setStrokeWidth(m_nRingWidth);
        arcLinePaint.setStyle(Paint.Style.STROKE);// 画笔为空心
        arcLinePaint.setColor(m_nArcLineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 圆心坐标，圆半径（在默认情况下，圆的半径是该View可显示区域的0.49）
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        int radius = (int) (Math.min(getMeasuredWidth(), getMeasuredHeight()) * 0.49);

        // Draw 一个圆
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // The bounding box of the circle, so the arc is drawn exactly over the ring.
        RectF rect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // 是否要顺时针或逆时针画圆弧
        float sweep = 360 * m_fProgress / m_fMax;
        if (m_bClockWise) {
            canvas.drawArc(rect, -90, sweep, false, arcLinePaint);
        } else {
            canvas.drawArc(rect, -90, -sweep, false, arcLinePaint);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller spec size for both sides, so a 300x200 spec measures 200x200.
        int realWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(realWidth, realWidth);
    }

    /**
     * 获取进度最大值
     */
    public float getMax() {
        return m_fMax;
    }

    /**
     * 获取进度
     */
    public float getProgress() {
        return m_fProgress;
    }

    /**
     * Does not invalidate; call setProgress or setMaxProgress to redraw with the new maximum.
     */
    public void setMax(float fMax) {
        this.m_fMax = fMax;
    }

    /**
     * Sets the maximum first, so the single redraw triggered by setProgress already uses it.
     */
    public void setMaxProgress(float fMax, float fProgress) {
        setMax(fMax);
        setProgress(fProgress);
    }

    /**
     * 设置进度并刷新界面
     */
    public void setProgress(float fProgress) {
        this.m_fProgress = fProgress;
        this.invalidate();
    }

    public void setRingColor(@ColorInt int color) {
        circlePaint.setColor(color);
        invalidate();
    }
}
