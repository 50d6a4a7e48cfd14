/*
 * An app bar behavior that stops a fling that is no longer needed instead of letting it continue.
 * During non-touch nested scrolling it aborts its own scroller if that scroller is still running,
 * then stops the nested scroll when the bar offset is 0, or when the offset is unchanged while a
 * linear RecyclerView is at its end. The two-argument constructor injects mScroller1 into a
 * base-class field named "mScroller" through reflection. On each ACTION_DOWN the scroller stored
 * in that field is read back and aborted, so a new touch ends any fling.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import logging.Logger;

import java.lang.reflect.Field;

public class FixBounceV26ScrollBehavior extends AppBarLayout.Behavior {
    private Logger mLog = Logger.create(getClass());
    private int mLastTopBottomOffset = 0;

    /**
     * Null after the no-argument constructor; every use checks for null first.
     */
    private OverScroller mScroller1;

    public FixBounceV26ScrollBehavior() {
        super();
    }


    public FixBounceV26ScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }

    private void bindScrollerValue(Context context) {
        if (mScroller1 != null) {
            return;
        }
        mScroller1 = new OverScroller(context);
        try {
            // Looks two superclasses above the runtime class for "mScroller". Any exception is
            // ignored, and mScroller1 then stays detached from the base class.
            Field scrollField = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            scrollField.setAccessible(true);
            scrollField.set(this, mScroller1);
        } catch (Exception e) {

        }
    }

    /**
     * Reads a field declared two superclasses above obj's runtime class; returns null and logs the
     * exception if the field is missing or cannot be read.
     */
    private Object getSuperSuperField(Object obj, String fieldName) {
        Object field = null;
        try {
            Class clazz = obj.getClass();
            Field field1 = clazz.getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field1.setAccessible(true);
            field = field1.get(obj);
        } catch (Exception e) {
            mLog.logException(e);
        }
        return field;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Reads whatever the base class holds at this moment, which may differ from
            // mScroller1, so any fling in progress is aborted when a new touch starts.
            Object object = getSuperSuperField(this, "mScroller");
            if (object != null && object instanceof OverScroller) {
                OverScroller overScroller = (OverScroller) object;
                overScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            //惯性滚动状态
            if(mScroller1 != null && mScroller1.computeScrollOffset()){
                mScroller1.abortAnimation();
            }
            if (getTopAndBottomOffset() == 0) {
                //当child滚动到0点时，终止
                ViewCompat.stopNestedScroll(target, type);
            }
            int topAndBottomOffset = getTopAndBottomOffset();
            if (target instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) target;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int childCount = recyclerView.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // The offset is unchanged since the previous fling step, and the first visible
                    // position has reached itemCount minus childCount. For example, 30 items, 6
                    // children and position 24 give 0, so the nested scroll stops.
                    if (mLastTopBottomOffset == topAndBottomOffset && (itemCount - childCount - firstVisibleItemPosition <= 0)) {
                        //当滚动到底部，继续惯性滚动，停止滚动，交给响应链处理
                        ViewCompat.stopNestedScroll(target, type);
                    }
                }
            }
            // Remembered for the comparison on the next fling step.
            mLastTopBottomOffset = topAndBottomOffset;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
