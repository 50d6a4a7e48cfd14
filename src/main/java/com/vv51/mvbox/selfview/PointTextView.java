/*
 * Draws a rounded "badge" behind the view's text in place of the normal TextView drawing. onDraw
 * sizes the text at 0.65 of the view height and measures it. If the text is no wider than half the
 * height, it draws one filled circle; otherwise it draws a pill made of two half circles joined by
 * a rectangle. The text is then drawn centred. The fill and text colours live in fields, set
 * through setBackgroundColor and setFontColor, and each setter redraws the view.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

public class PointTextView extends TextView
{
    private static final int DEFAULT_MAX_HEIGHT = 60;
    /**
     * Measured when the view has no text, so an empty badge gets the same shape as the single
     * character "0". This text itself is never drawn.
     */
    private static final String DEFAULT_CONTENT = "0";
    static Logger log = Logger.getLogger(PointTextView.class);

    private Paint textPaint;
    private Paint circlePaint;
    private Paint rectPaint;
    /**
     * This initial value never shows, because init replaces it with the colour resource.
     */
    private int mBackGroundColor = 0xffff0000;
    private int mFontColor = 0xffffffff;

    public PointTextView(Context context)
    {
        super(context);
        init();
    }

    public PointTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void setLogTag()
    {
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Fills the left or right half of a circle centred at (Ox, Oy) as pie wedges (useCenter true),
     * always using circlePaint. Angles run clockwise from the positive x axis, so the left half is
     * the 90 to 270 degree sweep. The right half is built from the 270–360 and 0–90 wedges.
     */
    private void drawHalfCircle(int Ox, int Oy, int mRadius, Paint mPaint, Canvas canvas, boolean isLeft)
    {
        log.printf("drawHalfCircle ox = %d ", Ox);
        log.printf("drawHalfCircle oy = %d ", Oy);
        log.printf("drawHalfCircle radius = %d ", mRadius);
        log.printf("drawHalfCircle isLeft = %b ", isLeft);

        RectF mRectF = new RectF(Ox - mRadius, Oy - mRadius, Ox + mRadius, Oy + mRadius);
        if (isLeft)
        {
            canvas.drawArc(mRectF, 90, 180, true, circlePaint);
            canvas.drawArc(mRectF, -180, -90, true, circlePaint);
        }
        else
        {
            canvas.drawArc(mRectF, 0, -90, true, circlePaint);
            canvas.drawArc(mRectF, 0, 90, true, circlePaint);
        }
    }

    private void init()
    {
        log.print("init");

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.FILL);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setStrokeWidth(1);
        // Sets the default badge colour from resources, so the view is blue unless
        // setBackgroundColor is called.
        mBackGroundColor = getContext().getResources().getColor(R.color.color_0095F6);
    }

    @Override
    public void invalidate()
    {
        super.invalidate();
        log.print("invalidate");
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // super.onDraw is never called, so TextView's own text rendering is skipped and everything
        // visible comes from this method.
        log.print("onDraw");

        circlePaint.setColor(mBackGroundColor);
        rectPaint.setColor(mBackGroundColor);
        textPaint.setColor(mFontColor);

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // 设置字体大小是控件高度的0.65
        int txtSize = (int) (height * 0.65);
        // Half the height serves two purposes here: it is the end-cap radius, and it is the width
        // threshold that chooses between a circle and a pill.
        int radius = height / 2;
        int mCardinalX = width / 2;
        int mLeftLeftCircleOx;
        int mLeftRightCircleOx;
        String content = DEFAULT_CONTENT;
        textPaint.setTextSize(txtSize);
        // Only non-empty text replaces the "0" placeholder.
        if (!StringUtils.isEmpty(getText().toString()))
        {
            content = getText().toString();
        }
        int mTextWidth = (int) textPaint.measureText(content);

        // 如果宽度大于半径
        if (mTextWidth > radius)
        {
            // Places the left cap centre so the straight part covers the text minus one text size.
            // For width 100 and height 40: txtSize is 26 and radius is 20. A text width of 50
            // gives (100-50+26)/2 = 38. The clamp keeps the cap from leaving the left edge.
            mLeftLeftCircleOx = (width - mTextWidth + txtSize) / 2;
            if (mLeftLeftCircleOx < radius)
            {
                mLeftLeftCircleOx = radius;
            }
            drawHalfCircle(mLeftLeftCircleOx, radius, radius, circlePaint, canvas, true);// 绘制半圆
            // This mirrors the left centre: (50+100-26)/2 = 62. The clamp keeps the right cap
            // inside the view, so the badge spans 18 to 82.
            mLeftRightCircleOx = (mTextWidth + width - txtSize) / 2;
            if (width - mLeftRightCircleOx < radius)
            {
                mLeftRightCircleOx = width - radius;
            }
            // The rectangle fills the full height between the two cap centres, which closes the
            // pill.
            Rect mRect = new Rect(mLeftLeftCircleOx, radius - radius, mLeftRightCircleOx, radius + radius);
            canvas.drawRect(mRect, rectPaint);// 绘制矩形
            drawHalfCircle(mLeftRightCircleOx, radius, radius, circlePaint, canvas, false);
        }
        else
        {
            // When the text is narrow, the circle uses the smaller dimension, so it fits a view
            // that is narrower than it is tall.
            if (width > height)
            {
                radius = height / 2;
            }
            else
            {
                radius = width / 2;
            }
            canvas.drawCircle(mCardinalX, height / 2, radius, circlePaint);// 绘制圆
            log.printf("canvas.drawCircle Ox = %d ", mCardinalX);
            log.printf("canvas.drawCircle Oy = %d ", height / 2);
        }
        // With no text, only the background shape is shown.
        if (StringUtils.isEmpty(getText().toString()))
        {
            return;
        }

        mCardinalX = width / 2;
        Paint.FontMetricsInt mFontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the font box vertically: (height - bottom + top)/2 - top. For height 40 with top
        // -28 and bottom 7, this gives 5/2 = 2, plus 28, so the baseline is 30.
        int baseline = (height - mFontMetricsInt.bottom + mFontMetricsInt.top) / 2 + 0 - mFontMetricsInt.top;
        // Centre alignment lets the x coordinate be the view's horizontal midpoint.
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(content, mCardinalX, baseline, textPaint);

        log.printf("canvas content = %s ", content);
        log.printf("canvas cardinalX = %d ", mCardinalX);
        log.printf("canvas baseline = %d ", baseline);
    }

    @Override
    public void setBackgroundColor(int color)
    {
        log.printf("setBackgroundColor color = %d ", color);

        // The colour is kept for onDraw's shapes. super is not called, so the View's own
        // background is left unchanged.
        mBackGroundColor = color;
        invalidate();
    }

    public void setFontColor(int color)
    {
        mFontColor = color;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);

        log.printf("setVisibility VISIBLE = %b ", visibility == VISIBLE);
    }
}
