/*
 * A LinearLayout that lets the user drag its parent's content to the right, with a gesture that
 * must begin within 30 dp of the left edge, and dismisses it when released past half the width.
 * onInterceptTouchEvent records the down point and takes over the gesture once horizontal travel
 * exceeds the touch slop. onTouchEvent then scrolls the parent by each finger delta. On release, a
 * Scroller either slides the parent out of view and calls onSwiped, or slides it back to zero,
 * with computeScroll driving each frame. The parent and width are cached in onLayout, so a layout
 * must happen before touches are handled.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

/**
 * 支持滑动的线性布局
 */
public class SlideLinearLayout extends LinearLayout {
    private Logger logger = Logger.getLogger(SlideLinearLayout.class.getName());

    /**
     * Down coordinates from the intercept pass; onTouchEvent measures raw move positions against
     * downX.
     */
    private float downX;
    private float downY;
    /**
     * onInterceptTouchEvent 按下时坐标X
     */
    private float interceptX;
    /**
     * onInterceptTouchEvent 按下时坐标Y
     */
    private float touchY;

    private boolean isSliding;
    /**
     * 是否需要拦截事件
     */
    private boolean isDragging = false;
    private int touchSlop;
    private int viewWidth;

    /**
     * 左边距30dp距离内滑动
     */
    private int edgeThreshold;

    /**
     * 上一次触摸点坐标X
     */
    private float lastX;
    private Scroller scroller;
    private ViewGroup parentView;
    /**
     * -1 means no down event has been recorded since the last reset.
     */
    private int activePointerId = -1;

    private boolean isSwiped;
    /**
     * 滑动监听
     */
    private OnSlideListener slideListener;

    public interface OnSlideListener {
        void onSwiped();
    }

    public SlideLinearLayout(Context context) {
        super(context);
        init();
    }

    public SlideLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public SlideLinearLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
        // Gestures that begin further right than this are never intercepted.
        edgeThreshold = DensityUtil.dp2px(getContext(), 30);
    }


    /**
     * 重置touch监听
     */
    private void resetTouch() {
        interceptX = 0;
        touchY = 0;
        activePointerId = -1;
        isDragging = false;
        lastX = 0;
        downX = 0;
        downY = 0;
    }

    /**
     * View回到初始位置动画
     */
    private void scrollBack() {
        //        小于一半则移动回来
        int scrollX = parentView.getScrollX();
        // Scrolls from the current offset back to 0 at one millisecond per pixel, e.g. scrollX
        // -300 gives dx 300 over 300 ms.
        scroller.startScroll(parentView.getScrollX(), 0, -scrollX, 0,
                Math.abs(scrollX));
        postInvalidate();
    }

    /**
     * View滑出屏幕
     */
    private void scrollOut() {
        // Always ends at scrollX 1 - viewWidth, e.g. width 1080 and scrollX -400 give scrollX 680,
        // dx -679, ending at -1079 over 680 ms.
        int scrollX = viewWidth + parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, -scrollX + 1, 0,
                Math.abs(scrollX));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves the parent, not this view, to the scroller's current position and
        // requests another frame until the scroll is done.
        if (scroller.computeScrollOffset()) {
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 从左边缘横向滑动超过阈值时拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // findPointerIndex gives -1 when the recorded pointer is no longer in the event, and getX
        // then throws IllegalArgumentException; that case is caught and the event is not
        // intercepted.
        try {
            logger.error("onInterceptTouchEvent event: " + ev.getAction());
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    resetTouch();
                    return false;
                case MotionEvent.ACTION_MOVE: {
                    if (isDragging) {
                        return true;
                    }
                    if (activePointerId != -1) {
                        final int pointerIndex = ev
                                .findPointerIndex(activePointerId);
                        final float x = ev.getX(pointerIndex);
                        final float xDiff = Math.abs(x - interceptX);
                        // Requires horizontal travel beyond the slop and a down point within
                        // edgeThreshold of the left edge; vertical movement is not checked.
                        if (xDiff > touchSlop
                                && interceptX <= edgeThreshold) {
                            isDragging = true;
                            return true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN:
                    interceptX = ev.getX();
                    lastX = interceptX;
                    downX = interceptX;
                    touchY = ev.getY();
                    downY = touchY;
                    activePointerId = ev.getPointerId(0);
                    break;
                default:
                    if (isDragging) {
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignore) {
        }
        return false;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The cast requires a ViewGroup parent; parentView stays null until the first changed
            // layout, and the touch and scroll code need it.
            parentView = (ViewGroup) getParent();
            viewWidth = getWidth();
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        logger.debug("onTouchEvent " + event.getAction());
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Moving the finger right makes deltaX negative, e.g. lastX 100 to moveX 120 gives
                // -20, and scrollBy(-20) shifts the parent's content 20 px right so it follows the
                // finger.
                int deltaX = (int) (lastX - moveX);
                lastX = moveX;
                if (Math.abs(moveX - downX) > touchSlop) {
                    isSliding = true;
                }
                // Content moves only while the finger is at or right of downX; moving back left of
                // it does not scroll.
                if (moveX - downX >= 0 && isSliding) {
                    parentView.scrollBy(deltaX, 0);
                    logger.debug("moveX: " + moveX + " deltaX: " + deltaX);
                } else {
                    logger.info("moveX: " + (moveX - downX) + " isSilding: " + isSliding);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean wasSliding = isSliding;
                isSliding = false;

                //        左滑超过一半就退出并动画执行
                if (wasSliding && event.getRawX() > viewWidth / 2) {
                    isSwiped = true;
                    scrollOut();
                    if (slideListener != null) {
                        slideListener.onSwiped();
                    }
                } else {
                    //        小于一半则移动回来
                    scrollBack();
                    isSwiped = false;
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                isSliding = false;
                scrollBack();
                isSwiped = false;
                resetTouch();
                break;
            default:
                break;
        }
        // Consumes every event it receives, so a down that no child handles keeps the rest of the
        // gesture here.
        return true;
    }

    public void setOnListener(OnSlideListener onListener) {
        this.slideListener = onListener;
    }

}
