/*
 * Draws a flat two-colour strip split at a fraction of its own width. setProgress only stores the
 * fraction and invalidates. Each onDraw recomputes progressX from the current measured width, so
 * the split follows any resize. No clamping happens here; AnchorPKNewSeekBar clamps before
 * calling.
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

public class AnchorPKSeekBarLine extends View {

    /**
     * Both stops of each gradient are the same colour, so each half is drawn as a solid fill.
     */
    private int[] leftColors = {ResourceUtil.getColor(R.color.color_ff2b77), ResourceUtil.getColor(R.color.color_ff2b77)};
    private int[] rightColors = {ResourceUtil.getColor(R.color.color_179eff), ResourceUtil.getColor(R.color.color_179eff)};

    /**
     * Given in dp and converted to pixels in the constructor.
     */
    private int strokeWidth = 16;
    /**
     * Zero, so after conversion both halves have square corners even though the paths are given
     * corner radii.
     */
    private float cornerRadius = 0;

    private float progressX;
    /**
     * Defaults to 0. Until setProgress is called, the left half has zero width and the right half
     * spans the whole strip.
     */
    private float progress;

    private float totalWidth;

    private Paint paint;

    public AnchorPKSeekBarLine(Context context) {
        this(context, null);
    }

    public AnchorPKSeekBarLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorPKSeekBarLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = DensityUtil2.dp2px(getContext(), strokeWidth);
        cornerRadius = DensityUtil2.dp2px(getContext(), cornerRadius);

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startX = getPaddingLeft();
        float stopX = getMeasuredWidth() - getPaddingRight();
        float startY = getPaddingTop();
        float totalY = startY + getMeasuredHeight();

        totalWidth = stopX - startX;
        // For example, 1080 px wide with no padding and progress 0.4 gives progressX = 432.
        progressX = totalWidth * progress;

        drawLeft(canvas, startX, stopX, startY, totalY);
        drawRight(canvas, startX, stopX, startY, totalY);
    }

    private void drawLeft(Canvas canvas, float startX, float stopX, float startY, float totalY) {
        RectF rect = new RectF();
        rect.left = startX;
        rect.top = startY;
        rect.right = progressX;
        rect.bottom = totalY;
        LinearGradient expenseGradient = new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, leftColors, null, Shader.TileMode.CLAMP);
        paint.setShader(expenseGradient);


        Path path = new Path();
        // Radii pairs are top-left, top-right, bottom-right, bottom-left, so only the outer left
        // end can be rounded.
        path.addRoundRect(rect, new float[]{ cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius }, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawRight(Canvas canvas, float startX, float stopX, float startY, float totalY) {
        RectF rect = new RectF();
        rect.left = progressX;
        rect.top = startY;
        rect.right = stopX;
        rect.bottom = totalY;
        // The gradient runs from the bottom-right back to the top-left, mirroring the left half.
        LinearGradient incomeGradient = new LinearGradient(rect.right, rect.bottom, rect.left, rect.top, rightColors, null, Shader.TileMode.CLAMP);
        paint.setShader(incomeGradient);

        Path path = new Path();
        path.addRoundRect(rect, new float[] { 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
