/*
 * Draws a rounded bar that fills the whole view, left part in the first color and the rest in the
 * second, with the split at the mProgress/mMax fraction. Each onDraw rebuilds the rectangle from
 * the current size, then the two gradient stops from the progress, then the shader from the
 * rectangle, so the order of those three steps matters. setMax, setProgress and setRect redraw at
 * once, while setDrawColors only takes effect on the next draw.
 */
package com.vv51.mvbox.selfview.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class DrawRoundRect extends View {

    private Paint mPaint;// 画笔
    private RectF mRectF;
    private int[] mColors = { Color.rgb(255, 94, 85), Color.rgb(253, 209, 193) };// 颜色
    /**
     * Gradient stops filled by refreshPosition; the two stops sit 0.001 apart, so the switch from
     * one color to the other is almost a hard edge.
     */
    private float[] mPositions = new float[2];
    /**
     * Corner radii; zero or less makes onDraw use half the view height instead.
     */
    private float mRectX;
    private float mRectY;

    private int mMax;
    private int mProgress;

    public DrawRoundRect(Context context) {
        super(context);
        init(context, null);
    }

    public DrawRoundRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawRoundRect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DrawRoundRect(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.rgb(253, 209, 193));
        mPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.roundRect);
            if (ta != null) {
                mRectX = ta.getDimension(R.styleable.roundRect_rect_x, 0);
                mRectY = ta.getDimension(R.styleable.roundRect_rect_x, 0);
                ta.recycle();
            }
        }
    }

    private void refreshPaintShader() {
        LinearGradient shader = new LinearGradient(mRectF.left, 0, mRectF.right,
                0, mColors, mPositions, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
    }

    private void refreshPosition() {
        float percentage;
        // Example: max 100 and progress 30 give 0.3, so the stops are 0.3 and 0.301. Progress at
        // or above max gives a full bar.
        if (mMax > mProgress) {
            percentage = mProgress / (float)mMax;
        } else {
            percentage = 1f;
        }

        // Capping at .999 keeps the second stop at 1.0 or below.
        mPositions[0] = percentage > .999f ? .999f : percentage;
        mPositions[1] = mPositions[0] + .001f;
    }

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.drawColor(Color.TRANSPARENT);

        mRectF.left = 0;
        mRectF.top = 0;
        mRectF.right = getWidth();
        mRectF.bottom = getHeight();

        refreshPosition();
        refreshPaintShader();
        // With no radius set, a 40 px tall bar gets radius 20, giving fully round ends.
        canvas.drawRoundRect(mRectF, mRectX > 0 ? mRectX : mRectF.bottom / 2, mRectY > 0 ? mRectY : mRectF.bottom / 2,
                mPaint);

        canvas.restore();
    }

    /**
     * The array must hold two colors, because LinearGradient needs as many colors as the two stops
     * in mPositions.
     */
    public void setDrawColors(int[] colors) {
        mColors = colors;
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        if (mMax > 1) {
            // Any nonzero progress below 5% of max is raised to it: max 30 gives ceil(1.5) = 2. A
            // max of 0 or 1 skips this, so showing 0 of 1 leaves the bar empty.
            int minProgress = (int)Math.ceil(mMax * .05);
            if (progress < minProgress) {
                progress = minProgress;
            }
        }

        mProgress = progress;
        invalidate();
    }

    public void setRect(float x, float y) {
        mRectX = x;
        mRectY = y;

        invalidate();
    }
}
