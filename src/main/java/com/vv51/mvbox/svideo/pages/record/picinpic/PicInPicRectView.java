/*
 * Draws a frame with a corner handle and lets the user drag it. A touch that lands within twice
 * the handle radius of the bottom-right corner scales the frame, a touch inside the frame moves
 * it, and any other touch is refused. Each move event clamps the frame to the bounds from
 * setTargetRect and then passes the listener a copy. Until setTargetRect is called the frame is
 * empty, nothing is drawn and scaling does nothing.
 */
package com.vv51.mvbox.svideo.pages.record.picinpic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picture-in-picture frame over the record picture: its outline and a round scale handle at
 * the bottom right corner. Dragging inside moves the frame, dragging the handle scales it (its
 * aspect ratio kept); the frame stays inside the bounds. Each change goes to the listener.
 */
public class PicInPicRectView extends View {

    public enum ChangeType {
        MOVE,
        SCALE
    }

    public interface OnChangeListener {
        void onRectChanged(ChangeType changeType, RectF rect);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF target = new RectF();
    private float scaleCircleRadius;
    /**
     * Null while no drag is in progress. Otherwise it is the kind of drag chosen at ACTION_DOWN,
     * kept for the whole gesture.
     */
    private ChangeType dragging;
    private float lastX;
    private float lastY;
    private OnChangeListener listener;

    public PicInPicRectView(Context context) {
        this(context, null);
    }

    public PicInPicRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
    }

    public void setLinesStroke(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setScaleCircleRadius(int radius) {
        scaleCircleRadius = radius;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /** bounds: where the frame may go; target: the frame. */
    public void setTargetRect(RectF bounds, RectF target) {
        this.bounds.set(bounds);
        this.target.set(target);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty frame, for example before setTargetRect, draws neither the outline nor the
        // handle.
        if (target.isEmpty()) {
            return;
        }
        canvas.drawRect(target, linePaint);
        canvas.drawCircle(target.right, target.bottom, scaleCircleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is checked before the frame, so it wins where the two overlap. Its
                // reach is at least 1 px when the radius is 0. Example: radius 12 grabs within 24
                // px of the corner.
                float handleReach = Math.max(scaleCircleRadius * 2, 1);
                if (Math.hypot(x - target.right, y - target.bottom) <= handleReach) {
                    dragging = ChangeType.SCALE;
                } else if (target.contains(x, y)) {
                    dragging = ChangeType.MOVE;
                } else {
                    dragging = null;
                    // Returning false on ACTION_DOWN means this view receives none of the
                    // gesture's later events.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == ChangeType.MOVE) {
                    move(x - lastX, y - lastY);
                } else if (dragging == ChangeType.SCALE) {
                    // Only horizontal motion scales the frame; the height follows through the
                    // aspect ratio.
                    scale(x - lastX);
                }
                lastX = x;
                lastY = y;
                if (dragging != null && listener != null) {
                    // The listener gets a copy, so later drags do not change a rect it keeps. The
                    // listener is called even when clamping left the frame where it was.
                    listener.onRectChanged(dragging, new RectF(target));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float dx, float dy) {
        // Clamps dx so the left edge stays at or right of bounds.left and the right edge at or
        // left of bounds.right. Example: frame left 10, bounds left 0, dx -30 gives max(-10, -30)
        // = -10.
        dx = Math.max(bounds.left - target.left, Math.min(bounds.right - target.right, dx));
        dy = Math.max(bounds.top - target.top, Math.min(bounds.bottom - target.bottom, dy));
        target.offset(dx, dy);
    }

    private void scale(float dx) {
        if (target.width() <= 0) {
            return;
        }
        // The ratio is height over width of the current frame. Example: a 90x160 frame gives about
        // 1.78.
        float ratio = target.height() / target.width();
        // The width has a floor of the handle's diameter. Two caps are applied after it and win
        // over it: one from the right bound, one from the bottom bound divided by the ratio.
        // Example: left 100, top 0, bounds right 400 and bottom 400, ratio 2 caps the width at
        // min(300, 200) = 200.
        float width = Math.max(scaleCircleRadius * 2, target.width() + dx);
        width = Math.min(width, bounds.right - target.left);
        width = Math.min(width, (bounds.bottom - target.top) / ratio);
        // Left and top stay fixed; only the right and bottom edges move.
        target.right = target.left + width;
        target.bottom = target.top + width * ratio;
    }
}
