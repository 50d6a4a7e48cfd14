/*
 * Draws a trimming frame: two solid caps, each thumbWidth wide, joined by a top and a bottom
 * border, with an arrow drawable centred in each cap. leftRangePosition and rightRangePosition are
 * the caps' inner edges in pixels, bounded by thumbWidth and viewWidth - thumbWidth; the span
 * between those bounds is the original range. Public ratios measure how far each edge has moved in
 * from its bound. setRemainedRangeRatio sets a minimum gap that every edge move must keep. A size
 * change resets both edges to their bounds.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.RoundRectUtil;

import logging.Logger;

import display.DensityUtils;

public class VideoRangeBar extends View {
    private final Logger logger = Logger.create("VideoRangeBar");
    /**
     * Corner radii for the cap path, refilled for each cap.
     */
    private final float[] corners = new float[8];
    private Drawable leftThumb;
    private Drawable rightThumb;
    /**
     * range cap的宽度，同时也是滑块的宽度；
     */
    private int thumbWidth, thumbHalfWidth;
    /**
     * 滑块和range cap的间距；
     */
    private final int thumbOffset = DensityUtils.dpToPx(getContext(), 1);
    private int viewWidth, viewHeight;
    private int leftRangePosition;
    private int rightRangePosition;
    private int borderWidth;
    private Path path;
    private int cornerRadius;
    private RectF rect;
    private Paint paint;
    /**
     * 使能滑动的片段占整个取值范围的比例
     */
    private float remainedRangeRatio;

    public VideoRangeBar(Context context) {
        this(context, null);
    }

    public VideoRangeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRangeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_thumb_width);
        thumbHalfWidth = thumbWidth / 2;
        borderWidth = getResources().getDimensionPixelSize(R.dimen.video_clip_time_line_seek_bar_border_width);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path = new Path();
        cornerRadius = DensityUtils.dpToPx(getContext(), 4);
        rect = new RectF();

        leftThumb = getResources().getDrawable(R.drawable.ui_video_icon_leftarrow_nor);
        rightThumb = getResources().getDrawable(R.drawable.ui_video_icon_rightarrow_nor);
    }

    /**
     * Example: an original range of 360 and a ratio of 0.25 give 90 px.
     */
    private int getRemainedRange() {
        return (int) (remainedRangeRatio * getOriginalRange());
    }

    private int getOriginalRange() {
        // Example: a 400 px view with 20 px caps gives 360.
        return viewWidth - (thumbWidth * 2);
    }

    private void drawThumbs(Canvas canvas) {
        {
            int top = (viewHeight - leftThumb.getIntrinsicHeight()) / 2;
            // The arrow is centred on the cap and nudged thumbOffset outward; the right arrow is
            // nudged the other way.
            drawThumb(canvas, getThumbCenter(true) - (leftThumb.getIntrinsicWidth() / 2) - thumbOffset, top, leftThumb);
        }
        {
            int top = (viewHeight - rightThumb.getIntrinsicHeight()) / 2;
            drawThumb(canvas, getThumbCenter(false) - (rightThumb.getIntrinsicWidth() / 2) + thumbOffset, top, rightThumb);
        }
    }

    private void drawRangeBars(Canvas canvas) {
        drawRangeCap(canvas, true);
        drawRangeCap(canvas, false);

        drawRangeOutline(canvas, true);
        drawRangeOutline(canvas, false);
    }

    private void drawThumb(Canvas canvas, int left, int top, Drawable thumb) {
        thumb.setBounds(left, top, left + thumb.getIntrinsicWidth(), top + thumb.getIntrinsicHeight());
        thumb.draw(canvas);
    }

    private void drawRangeCap(Canvas canvas, boolean left) {
        // Each cap extends outward from its range position: leftward for the left one, rightward
        // for the right one.
        int l = left ? (leftRangePosition - thumbWidth) : rightRangePosition;
        int r = left ? leftRangePosition : (rightRangePosition + thumbWidth);
        rect.set(l, 0, r, viewHeight);
        // The rounding flags are mirrored between the two caps.
        RoundRectUtil.setCornerRadii(corners, left, !left, left, !left, cornerRadius);
        path.reset();
        path.addRoundRect(rect, corners, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawRangeOutline(Canvas canvas, boolean up) {
        // The top strip when up is true, otherwise the bottom strip; each is borderWidth tall and
        // spans only the gap between the caps.
        int t = up ? 0 : viewHeight - borderWidth;
        int b = up ? borderWidth : viewHeight;
        canvas.drawRect(leftRangePosition, t, rightRangePosition, b, paint);
    }

    /**
     * For subclasses that move an edge by a pixel delta; returns false and leaves the edge
     * unchanged when the move breaks a bound or the minimum gap.
     */
    protected boolean moveEdge(boolean isLeftEdge, int offset) {
        if (isLeftEdge) {
            return setLeftRangePosition(leftRangePosition + offset);
        } else {
            return setRightRangePosition(rightRangePosition + offset);
        }
    }

    private boolean setLeftRangePosition(int position) {
        // The gap must stay strictly larger than the remained range. Example: with the right edge
        // at 380 and a remained range of 90, the left edge can go up to 289.
        if (position < getLeftRangeEdge() || position + getRemainedRange() >= rightRangePosition) {
            logger.warn("changeLeftRangeDistanceTo newRangeLeft=%d, mRangeLeft=%d, mRangeRight=%d", position, leftRangePosition, rightRangePosition);
            return false;
        } else {
            leftRangePosition = position;
            invalidate();
            return true;
        }
    }

    private int getLeftRangeEdge() {
        return thumbWidth;
    }

    private boolean setRightRangePosition(int position) {
        // Mirrors the left check: the gap must exceed the remained range, and the edge cannot pass
        // the right bound.
        if (position - getRemainedRange() <= leftRangePosition || position > getRightRangeEdge()) {
            logger.warn("changeRightRangeDistanceTo newRangeRight=%d, mRangeLeft=%d, mRangeRight=%d", position, leftRangePosition, rightRangePosition);
            return false;
        } else {
            rightRangePosition = position;
            invalidate();
            return true;
        }
    }

    private int getRightRangeEdge() {
        return viewWidth - thumbWidth;
    }

    public boolean setRangeRatio(boolean leftEdge, float ratio) {
        if (ratio < 0 || ratio > 1) {
            logger.warn("changeRangeRatioTo isLeft=%b, ratio=%f", leftEdge, ratio);
            return false;
        }
        // Ratios are distances inward from each bound. Example: ratio 0.1 on a 360 px range gives
        // 36, so with 20 px caps the left edge goes to 56 or the right edge to 344.
        int d = (int) (ratio * getOriginalRange());
        if (leftEdge) {
            return setLeftRangePosition(getLeftRangeEdge() + d);
        } else {
            return setRightRangePosition(getRightRangeEdge() - d);
        }
    }

    protected int getThumbHalfWidth() {
        return thumbHalfWidth;
    }

    public float getRangeRatio(boolean leftEdge) {
        if (leftEdge) {
            // The inverse of setRangeRatio: a left edge at 56 with 20 px caps and a 360 px range
            // gives 0.1.
            return (leftRangePosition - getLeftRangeEdge()) * 1.0f / getOriginalRange();
        } else {
            return (getRightRangeEdge() - rightRangePosition) * 1.0f / getOriginalRange();
        }
    }

    protected int getThumbCenter(boolean left) {
        // The cap's centre, half a thumb outside the edge.
        return left ? leftRangePosition - thumbHalfWidth : rightRangePosition + thumbHalfWidth;
    }

    public void resetRange() {
        // Does not request a redraw itself.
        leftRangePosition = getLeftRangeEdge();
        rightRangePosition = getRightRangeEdge();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Caps and borders are drawn first, so the arrows paint on top of them.
        drawRangeBars(canvas);
        drawThumbs(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        logger.info("onSizeChanged width=%d, height=%d", width, height);
        viewHeight = height;
        viewWidth = width;
        // Any size change discards the current edge positions.
        resetRange();
    }

    public void setRemainedRangeRatio(float ratio) {
        logger.info("setRemainedRangeRatio ratio=%f", ratio);
        // Out-of-range values are ignored; the current edges are not checked again against the new
        // gap.
        if (ratio < 0 || ratio > 1) {
            return;
        }
        remainedRangeRatio = ratio;
    }
}
