/*
 * A RecyclerView that decides, on every dispatched touch, whether its ancestors may intercept the
 * gesture. On down, it stops its direct parent and its nearest ViewPager ancestor from
 * intercepting. On move, it keeps the direct parent blocked while motion stays within the slope
 * limit of horizontal and releases it when the motion is steeper. lastX and lastY carry the
 * previous event's position between calls.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import logging.Logger;

public class FixScrollConflictRecyclerView extends RecyclerView {
    private Logger logger = Logger.getLogger(getClass());

    //上一次触摸的x、y坐标
    private int lastX = 0;
    private int lastY = 0;

    //设置滑动角度大小
    private int maxSlopeDegrees = 60;

    public FixScrollConflictRecyclerView(Context context) {
        super(context);
    }

    public FixScrollConflictRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollConflictRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滑动距离及坐标
     * 归还父控件焦点
     */
    private boolean handleTouchDirection(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (null != parent) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                ViewParent parent2 = getParent();
                // Example: deltaX 10 and deltaY 20 gives 20 > 17.3, so the parent may intercept
                // and take the vertical scroll.
                if (Math.abs(deltaY) <= Math.tan(Math.toRadians(maxSlopeDegrees)) * Math.abs(deltaX)) {
                    if (null != parent2) {
                        parent2.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    if (null != parent2) {
                        parent2.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        // Updated after every action, down included, so the first move's delta is measured from
        // the down point.
        lastX = x;
        lastY = y;
        // The return value is ignored by dispatchTouchEvent.
        return false;
    }

    /**
     * 解决和ViewPager的滑动冲突问题。
     */
    private void disallowParentInterceptForPager(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent3 = getParent();
                // Walks up until a ViewPager is found; if none exists, the walk ends at null or at
                // the root view, and the root view then receives the request.
                while (!(parent3 instanceof ViewPager)) {
                    parent3 = parent3.getParent();
                    if (null == parent3) {
                        break;
                    }
                    View rootView = getRootView();
                    if (parent3 == rootView && rootView != null) {
                        break;
                    }
                }
                if (null != parent3) {
                    parent3.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouchDirection(ev);
        disallowParentInterceptForPager(ev);
        // Both helpers run before normal dispatch, so the intercept flags are set before this
        // event reaches the parents' interception checks.
        return super.dispatchTouchEvent(ev);
    }
}
