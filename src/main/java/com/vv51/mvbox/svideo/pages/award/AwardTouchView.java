/*
 * Lets a floating view be dragged by changing its left and top margins, keeps it inside a margin
 * range, and slides it back to the minimum left margin when each gesture ends. Child views keep
 * taps until the finger passes the paging touch slop. At that point onInterceptTouchEvent takes
 * the gesture, and onTouchEvent moves the view by the change since the previous event. A short
 * touch with no drag is reported as a click. After each snap the callback receives the settled
 * margins; setRange supplies the limits, and onSizeChanged turns its right and bottom values into
 * maximum margins.
 */
package com.vv51.mvbox.svideo.pages.award;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

public class AwardTouchView extends FrameLayout {

    private final Logger logger = Logger.create("AwardTouchView");

    /**
     * Paging slop scaled for screen density, used both to start interception and to tell a tap
     * from a drag.
     */
    private int touchSlop;

    // 是否点击拖拽过标志
    private boolean isDragged;

    private int minLeftMargin;

    private int maxLeftMargin;

    private int minTopMargin;

    private int maxTopMargin;

    /**
     * Distance kept clear of the screen's right edge, copied from setRange and used when
     * onSizeChanged derives maxLeftMargin.
     */
    private int rangeRight;

    private int rangeBottom;

    /**
     * Raw screen point of the down event, kept for the whole gesture for the slop tests.
     */
    private float downRawX;

    private float downRawY;

    /**
     * Raw point of the previous event, advanced on every move so each move applies only the newest
     * change.
     */
    private float lastRawX;

    private float lastRawY;

    /**
     * Translation recorded at the down event in onInterceptTouchEvent.
     */
    private float startTranslationX;

    private float startTranslationY;

    private LocationChangeCallback locationChangeCallback;

    /**
     * Receives the margins the view settles at once a gesture ends.
     */
    public interface LocationChangeCallback {

        void onLocationChanged(int leftMargin, int topMargin);
    }

    public AwardTouchView(@NonNull Context context) {
        this(context, null);
    }

    public AwardTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledPagingTouchSlop();
    }

    /**
     * The callback gets minLeftMargin at once, before the 200 ms animation finishes, so any stored
     * position is the target and not the current margin. The top margin stays where the drag left
     * it.
     */
    private void snapToLeftEdge() {
        // 以动画贴回最小左边距
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        ValueAnimator objectAnimator = ValueAnimator.ofInt(layoutParams.leftMargin, minLeftMargin);
        objectAnimator.addUpdateListener(animation -> applyAnimatedLeftMargin(animation));
        objectAnimator.setDuration(200);
        objectAnimator.start();

        if (null != locationChangeCallback) {
            locationChangeCallback.onLocationChanged(minLeftMargin, layoutParams.topMargin);
        }
    }

    /**
     * Runs on every animation frame; setLayoutParams requests a new layout so the margin change is
     * drawn.
     */
    private void applyAnimatedLeftMargin(ValueAnimator valueAnimator) {
        Integer leftMargin = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = leftMargin;
        setLayoutParams(params);
    }

    private void moveBy(int xOffset, int yOffset) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

        // Each axis is checked on its own. A step that would leave the range on one axis is
        // dropped for that axis only, so a diagonal drag past the left limit still moves
        // vertically. For example, with leftMargin 10, a minimum of 0 and xOffset -15, the sum is
        // -5, so leftMargin stays at 10 rather than clamping to 0.
        if ((params.leftMargin + xOffset) >= minLeftMargin && (params.leftMargin + xOffset) <= maxLeftMargin) {
            params.leftMargin += xOffset;
        }

        if ((params.topMargin + yOffset) >= minTopMargin && (params.topMargin + yOffset) <= maxTopMargin) {
            params.topMargin += yOffset;
        }

        setLayoutParams(params);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // 始终声明可横向滚动
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;

        // Returning true only from a move beyond the slop lets taps reach children while drags go
        // to onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                logger.error("setTranslationX: " + getTranslationX() + ", setTranslationY: " + getTranslationY());
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                break;

            case MotionEvent.ACTION_MOVE:
                final int xOffset = (int) (ev.getRawX() - downRawX);
                final int yOffset = (int) (ev.getRawY() - downRawY);
                // Offsets are the total distance from the down point, in either direction, compared
                // with the slop.
                if (Math.abs(xOffset) > touchSlop || Math.abs(yOffset) > touchSlop) {
                    intercept = true;
                }

                // Only the last position is advanced on a move; downRawX and downRawY keep the
                // down point.
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that ends before interception still snaps the view back to the left
                // edge.
                snapToLeftEdge();
                break;

            default:
                break;
        }

        return intercept;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The maximum margins are measured against the whole display in pixels, not against the
        // parent's size.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // After setRange, the stored right and bottom are subtracted from the screen extent. A
        // bottom of 100 on a 1920-pixel screen with a 200-pixel view gives 1620.
        maxTopMargin = dm.heightPixels - getHeight() - rangeBottom;
        maxLeftMargin = dm.widthPixels - getWidth() - rangeRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the rest of the gesture keeps arriving here once this view has
        // it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // This is the per-event change, not the total distance. The cast to int drops
                // fractions on each event, and the last point is still advanced, so moves of less
                // than one pixel per event do not shift the view.
                final int xOffset = (int) (event.getRawX() - lastRawX);
                final int yOffset = (int) (event.getRawY() - lastRawY);
                moveBy(xOffset, yOffset);

                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                // Only positive offsets are compared here, so a single step right or down larger
                // than the slop marks the gesture as a drag.
                if (xOffset > touchSlop || yOffset > touchSlop) {
                    isDragged = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // A click needs the finger to end within the slop of the down point on both axes,
                // with no drag recorded. For example, with a slop of 16, a down at x=100 and an up
                // at x=110 count as a tap.
                if (Math.abs(downRawX - event.getRawX()) < touchSlop && Math.abs(downRawY - event.getRawY()) < touchSlop && !isDragged) {
                    performClick();
                }

                snapToLeftEdge();
                // Reset here so the next gesture starts as not dragged.
                isDragged = false;
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Sets the margins directly, with no range check and no callback; the view must already have
     * margin layout params.
     */
    public void setInitLocation(int leftMargin, int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        setLayoutParams(layoutParams);
    }

    public void setLocationChangeCallback(LocationChangeCallback locationChangeCallback) {
        this.locationChangeCallback = locationChangeCallback;
    }

    /**
     * Left and top become the minimum margins directly. Right and bottom serve as maximum margins
     * only until onSizeChanged recomputes them.
     */
    public void setRange(int left, int top, int right, int bottom) {
        minLeftMargin = left;
        minTopMargin = top;
        maxLeftMargin = right;
        maxTopMargin = bottom;
        rangeRight = right;
        rangeBottom = bottom;
    }
}
