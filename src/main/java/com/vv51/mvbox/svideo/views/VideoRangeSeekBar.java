/*
 * Turns single-finger drags on a VideoRangeBar into moves of its start or end handle and reports
 * them to a RangeChangeListener. A press picks a handle by its distance from the two handle
 * centres. Each move passes the finger's offset to moveEdge, corrected for any shift of the view
 * itself, and release or cancel applies one last move and ends the drag. pressedThumb holds the
 * handle id (1 start, 2 end, 0 none) from press to release. Drag-start is reported once the finger
 * is more than 2 px from where it went down, and drag-stop only after such a start.
 */
package com.vv51.mvbox.svideo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import logging.Logger;

/**
 * A view representing a range bar
 */
public class VideoRangeSeekBar extends VideoRangeBar {
    private final Logger log = Logger.forTag("VideoRangeSeekBar");

    /**
     * 区间滑动监听
     */
    private RangeChangeListener listener;
    /**
     * 最后按下移动的x值，用于计算区间滑动的差值
     */
    private float lastX;
    /**
     * 按下时x值
     */
    private float downX;
    /**
     * 是否正在拖动中
     */
    private boolean dragging;
    /**
     * 已经被按下的手柄 1：起始手柄，2：结束手柄，0：无
     */
    private int pressedThumb;
    
    /**
     * View's left position when lastX was last taken; its change is added to the finger offset so
     * that a view moving under the finger does not skew the step.
     */
    private int lastLeft;
    
    /**
     * True once onDraggingStarted has fired for the current press; it stops repeated start calls
     * and a stop without a start.
     */
    private boolean draggingNotified = false;

    public VideoRangeSeekBar(final Context context) {
        super(context);
    }

    public interface RangeChangeListener {
        /**
         * 手柄移动导致区间变化时通知
         */
        void onRangeChanged(VideoRangeSeekBar rangeSeekBarView, int thumb, float value);
        
        /**
         * 开始拖动手柄
         */
        void onDraggingStarted(VideoRangeSeekBar rangeSeekBarView, int thumb);
        
        /**
         * 拖动手柄停止
         */
        void onDraggingStopped(VideoRangeSeekBar rangeSeekBarView, int thumb);
    }

    /**
     * Keeps an ancestor, such as a scrolling container, from taking over the touch stream while a
     * handle is held.
     */
    private void requestParentDisallowIntercept() {
        ViewParent p = getParent();
        if (p != null) {
            p.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Runs on UP and CANCEL. It applies the last step, then reports the stop while pressedThumb
     * still names the handle, and only afterwards clears it to 0.
     */
    private void finishTouch(MotionEvent event) {
        // 结束拖动
        if (dragging) {
            setPressed(false);
            handleRangeChanged(event);
            clearDragging();
            // 通知拖动停止
            notifyDraggingChanged(false);
        }
        pressedThumb = 0;
    }

    /**
     * The hit zone reaches 1.5 half-widths either side of each handle centre. When both zones
     * contain the press, a press on the right half of the view picks the start handle (1) and one
     * on the left half picks the end handle (2).
     */
    private int detectPressedThumb(float xPos) {
        boolean minThumbPressed = isNearThumb(xPos, getThumbCenter(true));
        boolean maxThumbPressed = isNearThumb(xPos, getThumbCenter(false));
        if (minThumbPressed && maxThumbPressed) {
            // 两个手柄重叠时
            return (xPos / getWidth() > 0.5f) ? 1 : 2;
        } else if (minThumbPressed) {
            return 1;
        } else if (maxThumbPressed) {
            return 2;
        }
        return 0;
    }

    private boolean isNearThumb(float xPos, double thumbPos) {
        return Math.abs(xPos - thumbPos) <= getThumbHalfWidth() * 1.5;
    }
    
    private void notifyDraggingChanged(boolean start) {
        if (listener != null) {
            log.debug("notifyDraggingChanged start=%b", start);
            if (start) {
                draggingNotified = true;
                listener.onDraggingStarted(this, pressedThumb);
            } else if (draggingNotified){
                // 只有通知过开始才通知结束
                listener.onDraggingStopped(this, pressedThumb);
                draggingNotified = false;
            }
        }
    }
    
    private boolean handleRangeChanged(MotionEvent event) {
        // The step is the finger's move within the view plus the view's own shift; e.g. finger x
        // going 50 to 55 while left goes 100 to 97 gives v = 5 + (-3) = 2.
        float v = event.getX() - lastX + (getLeft() -lastLeft);
        log.debug("notifyRangeChanged v=%f, mPressedThumb=%d", v, pressedThumb);
        // Below 2 px (except on UP), no edge moves and lastX and lastLeft stay unchanged, so the
        // next event is measured from the same base.
        if (Math.abs(v) < 2 && event.getAction() != MotionEvent.ACTION_UP) {
            // 移动距离过小
            return true;
        }
        boolean isReachStartToEnd = false;
        if (isMinThumbPressed()) {
            // The int cast truncates toward zero, so v = 2.9 moves 2 px and v = -1.5 on UP moves
            // -1 px.
            isReachStartToEnd = moveEdge(true, (int) v);
        } else if (isMaxThumbPressed()){
            isReachStartToEnd = moveEdge(false, (int) v);
        }
        
        // The listener hears onRangeChanged only when moveEdge returns true, with the ratio for
        // the handle being dragged.
        if (isReachStartToEnd && listener != null) {
            listener.onRangeChanged(this, pressedThumb, getRangeRatio(isMinThumbPressed()));
        }
        // The base is renewed only after a step is applied, so small moves add up until together
        // they pass the threshold.
        lastX = event.getX();
        lastLeft = getLeft();
        return false;
    }

    /**
     * Hidden or disabled views refuse the event. A press away from both handles goes to the base
     * view. Every event handled here returns true so the rest of the gesture keeps arriving.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log.debug("onTouchEvent event=%s", event);
        if (getVisibility() != VISIBLE) {
            // 非显示状态不处理门限拖动事件
            return false;
        }
        if (event.getPointerCount() > 1) {
            // 忽略多指触控
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only reached with one pointer, so this resolves to index 0 and reads the same x
                // as getX().
                int pointerIndex = event.getPointerCount() - 1;
                lastX = event.getX(event.findPointerIndex(event.getPointerId(pointerIndex)));
                downX = lastX;
                lastLeft = getLeft();
                pressedThumb = detectPressedThumb(downX);
                if (!hasPressedThumb()) {
                    // 不在门限范围内，不处理事件
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                setDragging();
                requestParentDisallowIntercept();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动范围选择框
                if (hasPressedThumb()) {
                    handleRangeChanged(event);
                    // Measured from downX, not lastX, so a slow drag still reports its start once
                    // it is 2 px away in total.
                    if (Math.abs(event.getX() - downX) > 2 && !draggingNotified) {
                        // 拖动距离超过2像素才通知
                        notifyDraggingChanged(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                finishTouch(event);
                break;
        }
        return true;
    }

    public boolean hasPressedThumb() {
        return pressedThumb != 0;
    }

    public void setListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    void setDragging() {
        dragging = true;
    }

    void clearDragging() {
        dragging = false;
    }

    public boolean isMinThumbPressed() {
        return pressedThumb == 1;
    }

    public boolean isMaxThumbPressed() {
        return pressedThumb == 2;
    }

    public VideoRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
