/*
 * Turns a rightward horizontal swipe into a call to OnSlideFinishListener. onInterceptTouchEvent
 * catches swipes that start over child views and takes the gesture from them. onTouchEvent handles
 * swipes that no child consumed. Both methods measure the move from the downX/downY recorded in
 * the intercept pass. That works because a ViewGroup runs onInterceptTouchEvent on ACTION_DOWN
 * before its own onTouchEvent.
 */
package com.vv51.mvbox.kroom.show.roominfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 滑动关闭页面控件
 */
public class SlideFinishPageLayout extends LinearLayout {

    private OnSlideFinishListener finishListener;

    /**
     * Written only in onInterceptTouchEvent at ACTION_DOWN, and onTouchEvent reuses it for its
     * offsets.
     */
    private float downX;
    private float downY;

    public SlideFinishPageLayout(Context context) {
        super(context);
    }

    public SlideFinishPageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideFinishPageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float curX = ev.getX();
                float curY = ev.getY();
                float offsetX = curX - downX;
                float offsetY = curY - downY;
                // The move must be mostly horizontal and longer than twice the touch slop. With a
                // slop of 8 px, a move of 20 px right and 5 px down qualifies, but 15 px right
                // does not.
                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2) {
                    // 向右滑动作为finish的手势
                    if (offsetX > 0 && finishListener != null) {
                        finishListener.onSlideFinish();
                        // Returning true intercepts, so the child receives a cancel. Later moves
                        // of the same gesture come to onTouchEvent, which applies the same test.
                        return true;
                    }
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finishListener == null) {
            // With no listener, every event is declined so it reaches the parent.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN must be claimed, otherwise the view receives no ACTION_MOVE events
                // for this gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float curX = event.getX();
                float curY = event.getY();
                float offsetX = curX - downX;
                float offsetY = curY - downY;
                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2) {
                    // 向右滑动作为finish的手势
                    if (offsetX > 0) {
                        finishListener.onSlideFinish();
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    public void setFinishListener(OnSlideFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnSlideFinishListener {
        void onSlideFinish();
    }
}
