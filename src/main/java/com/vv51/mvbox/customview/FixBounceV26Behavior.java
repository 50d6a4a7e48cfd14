/*
 * An app bar behavior that stops a fling that is no longer needed instead of letting it continue.
 * During non-touch (fling) nested scrolling it ends the nested scroll when the bar offset reaches
 * 0, or when the offset stopped changing while a linear RecyclerView is at its end. The
 * two-argument constructor also swaps the base class's scroller for its own OverScroller through
 * reflection, so that a cancelled touch can abort that fling directly.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import logging.Logger;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {
    /**
     * Only non-null after the two-argument constructor; the no-argument constructor leaves it
     * null, and both uses check for null.
     */
    private OverScroller mScroller;
    /**
     * Offset seen on the previous fling callback, used to detect that the bar has stopped moving.
     */
    private int mLastTopBottomOffset = 0;

    private final Logger mLogger = Logger.create(this.getClass());


    public FixBounceV26Behavior() {
        super();
    }

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }


    private void bindScrollerValue(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // The field is looked up three superclasses above the runtime class, so a subclass of
            // this behavior would shift the lookup by one level. On failure the error is logged
            // and the private scroller is then never driven by the base class.
            Field scrollField = getClass().getSuperclass().getSuperclass()
                    .getSuperclass().getDeclaredField("scroller");
            scrollField.setAccessible(true);
            scrollField.set(this, mScroller);
        } catch (Exception e) {
            mLogger.logError(e, "bindScrollerValue");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        boolean consume = super.onInterceptTouchEvent(parent, child, ev);
        // A cancelled touch aborts the injected scroller so any fling it is driving stops at once.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL && mScroller != null) {
            mScroller.abortAnimation();
        }
        return consume;
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            //惯性滚动状态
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
                    // The bar offset is unchanged since the last fling step, and the list is at
                    // its end. For example, 20 items, 8 children and first visible position 12
                    // give 20 - 8 - 12 = 0, so the fling is stopped.
                    if (mLastTopBottomOffset == topAndBottomOffset && (itemCount - childCount - firstVisibleItemPosition <= 0)) {
                        //当滚动到底部，继续惯性滚动，停止滚动，交给响应链处理
                        ViewCompat.stopNestedScroll(target, type);
                    }
                }
            }
            // Updated on every fling step, not only when the list check runs.
            mLastTopBottomOffset = topAndBottomOffset;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
