/*
 * Takes leftward horizontal drags away from child views and feeds them to an
 * OnMorePageTouchListener, leaving drags that a child can scroll to that child.
 * onInterceptTouchEvent forwards the down and up events it sees and forwards qualifying move
 * events. Once a drag starts it returns true, so later events arrive in onTouchEvent, which
 * forwards each one and claims the gesture.
 */
package com.vv51.mvbox.morepage.page.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

public class MorePageTouchLayout extends FrameLayout {
    private final Logger logger = Logger.create("MorePageTouchLayout");
    private boolean dragging;//是否拖拽
    private int initRawX;
    private int initRawY;
    private int lastRawX;
    private int lastRawY;
    private final int touchSlop;

    public MorePageTouchLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public MorePageTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorePageTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void dispatch(MotionEvent e) {
        if (listener != null) {
            listener.onTouchEvent(e);
        }
    }

    private void resetDrag() {
        dragging = false;
    }

    //是否可以水平滚动
    protected boolean canChildScroll(View target, boolean isHorizontal, float event, float x, float y) {
        // Hit-tests children from the topmost down, shifting the point by the parent's scroll and
        // the child's position so each level works in its own coordinates. It stops at the first
        // child under the point that can scroll. The root call passes isHorizontal false, so only
        // descendants are tested, never this layout itself.
        if (target instanceof ViewGroup) {
            //循环判断可以滚动的控件
            ViewGroup viewGroup = (ViewGroup) target;
            final int scrollX = target.getScrollX();
            final int scrollY = target.getScrollY();
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                final View child = viewGroup.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()) {
                    if (canChildScroll(child, true, event, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                        return true;
                    }
                }
            }
        }
        // Receives the negated step: a finger moving left by 30 (dx -30) asks whether the view can
        // scroll by +30, toward its right end, meaning the child would use the drag itself.
        return isHorizontal && (target.canScrollHorizontally((int) -event));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //接送拖拽事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resetDrag();
            initRawX = lastRawX = (int) event.getRawX();
            initRawY = lastRawY = (int) event.getRawY();
            dispatch(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Steps are measured from the previous event, not from the down point, so one move
            // step must exceed the touch slop. With a slop of 16, a step of 20 left and 5 down,
            // with no scrollable child under the finger, starts a drag.
            final int dx = (int) event.getRawX() - lastRawX;
            final int dy = (int) event.getRawY() - lastRawY;
            float x = event.getX();
            float y = event.getY();
            if (Math.abs(dx) > touchSlop
                    && Math.abs(dx) > Math.abs(dy)
                    && !canChildScroll(this, false, dx, x, y)) {
                // A drag starts only leftward; once started, rightward steps are forwarded too.
                if (dx < 0 || dragging) {
                    dragging = true;
                    dispatch(event);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            dispatch(event);
            resetDrag();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            resetDrag();
        }
        lastRawX = (int) event.getRawX();
        lastRawY = (int) event.getRawY();
        // Returning true once dragging takes the gesture from the children, which receive a
        // cancel, and later events go to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dispatch(event);
        // Returning true keeps the rest of the gesture coming here even when it began over empty
        // space.
        return true;
    }

    private OnMorePageTouchListener listener;

    public void setOnMorePageTouchListener(OnMorePageTouchListener listener) {
        this.listener = listener;
    }

    public interface OnMorePageTouchListener {
        void onTouchEvent(MotionEvent event);
    }
}
