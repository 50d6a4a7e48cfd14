/*
 * Draws a rounded two-tone bar whose left and right gradients meet at progressX, optionally over a
 * translucent rounded frame. setProgress clamps the value to 0.15..0.85 and turns it into a pixel
 * x using the width from the last draw, then invalidates. onDraw computes bounds from padding and
 * measured size, draws the frame first, then the two halves inset inside it.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class AnchorPKSeekBar extends View {

    private Logger log = Logger.create(getClass());

    /**
     * Pixel x where the halves meet. It equals progress times totalWidth, counted from the view's
     * left edge.
     */
    private float progressX;
    private float progress = 0.5f;
    private int[] leftColors = {ResourceUtil.getColor(R.color.color_dc2f5c), ResourceUtil.getColor(R.color.color_dc2f91)};
    private int[] rightColors = {ResourceUtil.getColor(R.color.color_029ae0), ResourceUtil.getColor(R.color.color_02bee0)};

    private boolean firstDraw = true;
    private boolean needShowFrame = true;

    private int barHeight = DensityUtil2.dp2px(getContext(), 24);
    private int inset = DensityUtil2.dp2px(getContext(), 4);
    /**
     * Stroke width for the frame paint: bar height plus inset, e.g. 24 dp + 4 dp = 28 dp.
     */
    private int trackHeight = barHeight + inset;
    private int frameColor = ResourceUtil.getColor(R.color.translucent50);

    private Paint framePaint = new Paint();
    private Paint gradientPaint = new Paint();

    private float cornerRadius;
    private float progressRadius;

    private float totalWidth;

    public AnchorPKSeekBar(Context context) {
        this(context, null);
    }

    public AnchorPKSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorPKSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientPaint.setStrokeWidth(barHeight);
        cornerRadius = DensityUtil2.dp2px(getContext(), 30);
        progressRadius = DensityUtil2.dp2px(getContext(), 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startX = getPaddingLeft();
        float stopX = getMeasuredWidth() - getPaddingRight();
        float startY = getPaddingTop();
        float totalY = startY + getHeight();
        // The coloured halves sit inset pixels inside the frame on every side, so a band of frame
        // shows around them.
        float innerStartX = startX + inset;
        float innerStartY = startY + inset;
        float innerStopX = stopX - inset;
        float innerTotalY = totalY - inset;

        // totalWidth is only known after a draw. setProgress before the first draw computes
        // against 0, so the first draw recomputes progressX from the last requested progress.
        totalWidth = stopX - startX;
        if (firstDraw) {
            progressX = totalWidth * progress;
            firstDraw = false;
        }

        if (needShowFrame) {
            drawFrame(canvas, startX, stopX, startY);
        }
        // Each half sets its own shader on the shared gradientPaint just before drawing. Neither
        // call depends on the paint state the other leaves.
        drawLeftPart(canvas, innerStartX, innerStopX, innerStartY, innerTotalY);
        drawRightPart(canvas, innerStartX, innerStopX, innerStartY, innerTotalY);
    }

    private void drawFrame(Canvas canvas, float startX, float stopX, float startY) {
        framePaint.setColor(frameColor);
        framePaint.setStrokeWidth(trackHeight);

        RectF rect = new RectF();
        rect.left = startX;
        rect.top = startY;
        rect.right = stopX;
        rect.bottom = startY + getHeight();

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, framePaint);
    }

    private void drawLeftPart(Canvas canvas, float startX, float stopX, float startY, float totalY) {
        RectF rect;
        rect = new RectF();
        rect.left = startX;
        rect.top = startY;
        rect.right = progressX;
        rect.bottom = totalY;
        // Runs diagonally from the first left colour at the rect's top-left to the second at its
        // bottom-right. CLAMP holds the end colours beyond that line.
        LinearGradient expenseGradient = new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, leftColors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(expenseGradient);


        Path path = new Path();
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // outer left end is rounded; the edge at the split stays square.
        path.addRoundRect(rect, new float[] { progressRadius, progressRadius, 0, 0, 0, 0, progressRadius, progressRadius}, Path.Direction.CW);
        canvas.drawPath(path, gradientPaint);
    }

    private void drawRightPart(Canvas canvas, float startX, float stopX, float startY, float totalY) {
        RectF rect;
        rect = new RectF();
        rect.left = progressX;
        rect.top = startY;
        rect.right = stopX;
        rect.bottom = totalY;
        // Starts at the bottom-right to mirror the left half: the first right colour sits at the
        // outer end and blends towards the split.
        LinearGradient incomeGradient = new LinearGradient(rect.right, rect.bottom, rect.left, rect.top, rightColors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(incomeGradient);

        Path path = new Path();
        // Rounds only the outer right end.
        path.addRoundRect(rect, new float[] { 0, 0, progressRadius, progressRadius, progressRadius, progressRadius, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, gradientPaint);
    }

    /**
     * Takes effect on the next draw, because no invalidate is issued here.
     */
    public void setNeedShowFrame(boolean needShowFrame) {
        this.needShowFrame = needShowFrame;
    }

    /**
     * Clamping keeps each half at no less than 15% of the width. For example, 0.9 becomes 0.85,
     * and with a 1000 px width progressX = 850.
     */
    public void setProgress(float progress) {
        if (progress < 0.15f) {
            progress = 0.15f;
        } else if (progress > 0.85f) {
            progress = 0.85f;
        }
        this.progress = progress;
        progressX = progress * totalWidth;
        invalidate();
    }
}
