/*
 * Shows a horizontal strip of thumbnail ImageViews with a selection frame drawn over it that can
 * be dragged, and reports the frame's position as a pixel offset. Thumbnails go into an inner
 * LinearLayout with rounded clipping through addBitmapView. dispatchDraw then dims the strip on
 * both sides of the frame and outlines the frame around currentX. setItemWidth sets the frame
 * width and minX. Touches move currentX within minX..maxX and pass currentX - minX to the
 * listener, and setCurrentPlayTime takes that same offset back. Attach and detach events go to an
 * optional image helper.
 */
package com.vv51.mvbox.svideo.views.timeline.videocover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import ke0.VideoCoverImageHelper;

public class SVideoCoverTimeLine extends FrameLayout {

    private LinearLayout bitmapContainer;
    private Paint fillPaint;
    private Paint strokePaint;
    private int strokeWidth;
    private int strokeHalfWidth;
    private int highlightColor;
    private float currentX;
    /**
     * Lowest centre position: half the item width plus the stroke width, which puts the frame's
     * left edge half a stroke from the view's left edge.
     */
    private float minX;
    /**
     * Highest centre position, recomputed on every draw from the current width, so touches are
     * clamped against the width of the last draw.
     */
    private float maxX;
    private int itemWidth;
    private int borderWidth;
    private Path path;
    private RectF rect;
    private int paddingVertical;
    private int paddingHorizontal;
    private TimeChangeListener callBack;
    VideoCoverImageHelper videoCoverImageHelper;

    public SVideoCoverTimeLine(Context context) {
        this(context, null);
    }

    public SVideoCoverTimeLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoCoverTimeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initBitmapContainer() {
        bitmapContainer = new BitmapContainer(getContext());
        bitmapContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bitmapContainer.setLayoutParams(params);
        addView(bitmapContainer);
    }

    private void initView() {
        highlightColor = ResourceUtil.getColor(R.color.color_ff4e46);
        initBitmapContainer();
        strokeWidth = DensityUtils.dip2px(getContext(), 2.0f);
        strokeHalfWidth = strokeWidth / 2;
        borderWidth = DensityUtils.dip2px(getContext(), 1.0f);
        paddingHorizontal = DensityUtils.dip2px(getContext(), 3.0f);
        paddingVertical = DensityUtils.dip2px(getContext(), 4.0f);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ResourceUtil.getColor(R.color.ff_85_222222));
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        path = new Path();
        rect = new RectF();

    }

    public void addBitmapView(ImageView bitmapView, LinearLayout.LayoutParams lp) {
        bitmapContainer.addView(bitmapView, lp);
    }

    /**
     * Reuses the view's one Path and RectF, so nothing is allocated per frame; each call
     * overwrites the previous shape.
     */
    public void drawRoundRect(Canvas canvas, Paint paint, int radius, int left, int top, int right, int bottom) {
        rect.set(left, top, right, bottom);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Returns null for an index outside 0..childCount-1; a child that is not an ImageView throws
     * ClassCastException.
     */
    public ImageView getBitmapView(int index) {
        if (index >= 0 && index <= bitmapContainer.getChildCount() - 1) {
            return ((ImageView) bitmapContainer.getChildAt(index));
        } else {
            return null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        maxX = getWidth() - minX - strokeHalfWidth;

        // leftRight is the frame's left edge and rightLeft its right edge, with the horizontal
        // padding added to the width. Example: strokeWidth 4, itemWidth 60, paddingHorizontal 6
        // and currentX 100 give 68 and 134.
        int leftRight = (int) (currentX - itemWidth / 2.0f - strokeHalfWidth);
        int rightLeft = leftRight + itemWidth + paddingHorizontal;

        // Dim the areas left and right of the selection frame
        drawRoundRect(canvas, fillPaint, strokeWidth, paddingHorizontal, paddingVertical, leftRight, getHeight() - paddingVertical);

        drawRoundRect(canvas, fillPaint, strokeWidth, rightLeft, paddingVertical, getWidth() - paddingHorizontal, getHeight() - paddingVertical);

        // With paddingVertical 8 and paddingHorizontal 6 the shift is 2, so a stroke of 4 puts the
        // highlight between y 4 and height - 4.
        int shift = paddingVertical - paddingHorizontal;

        strokePaint.setColor(highlightColor);
        strokePaint.setStrokeWidth(strokeWidth);
        drawRoundRect(canvas, strokePaint, strokeWidth, leftRight,
                shift + strokeHalfWidth, rightLeft, getHeight() - shift - strokeHalfWidth);

        // The thin black border is inset by half a stroke on each side, so it runs along the inner
        // edge of the highlight stroke.
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(borderWidth);

        drawRoundRect(canvas, strokePaint, strokeWidth, leftRight + strokeHalfWidth,
                shift + strokeWidth, rightLeft - strokeHalfWidth, getHeight() - strokeWidth - shift);
    }

    /**
     * Item width plus a full stroke on each side plus one border; itemWidth 60, strokeWidth 4 and
     * borderWidth 2 give 70.
     */
    public int getOutRectWith() {
        return itemWidth + strokeWidth * 2 + borderWidth;
    }

    /**
     * Full and temporary detaches are reported to the helper the same way, and a null helper is
     * skipped.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoCoverImageHelper != null) {
            videoCoverImageHelper.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoCoverImageHelper != null) {
            videoCoverImageHelper.onDetached();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (videoCoverImageHelper != null) {
            videoCoverImageHelper.onAttached();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (videoCoverImageHelper != null) {
            videoCoverImageHelper.onDetached();
        }
    }

    /**
     * Every action is handled alike, so the frame follows down, move and up. Negative x becomes 0,
     * and an x equal to currentX returns before the listener runs. With minX 34, width 400 and
     * strokeHalfWidth 2, maxX is 364, so a touch at 500 gives 364 and reports 330. The event is
     * always consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        float x = Math.max(0, event.getX());
        if (currentX == x) {
            return true;
        }
        currentX = Math.min(Math.max(x, minX), maxX);
        invalidate();
        if (callBack != null) {
            callBack.onTimeChanged(currentX - minX);
        }
        return true;
    }

    public void setCallBack(TimeChangeListener callBack) {
        this.callBack = callBack;
    }

    /**
     * x is the offset from minX, the value onTimeChanged reports; it is not clamped to maxX.
     */
    public void setCurrentPlayTime(int x) {
        currentX = minX + x;
        invalidate();
    }

    /**
     * Moves the frame to its leftmost position; itemWidth 60 with strokeWidth 4 gives 34. No
     * redraw is requested.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        minX = currentX = itemWidth / 2.0f + strokeWidth;
    }

    public void setVideoCoverImageHelper(VideoCoverImageHelper videoCoverImageHelper) {
        this.videoCoverImageHelper = videoCoverImageHelper;
    }

    public interface TimeChangeListener {

        void onTimeChanged(float time);
    }

    /**
     * Clips its children to its own bounds with 3dp rounded corners before they draw.
     */
    public static class BitmapContainer extends LinearLayout {

        private Path clipPath = new Path();
        private RectF bounds = new RectF();
        private int cornerRadius = DensityUtils.dip2px(getContext(), 3.0f);

        public BitmapContainer(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
        }
    }

}
