/*
 * A ListView that takes part in nested scrolling as a child by forwarding every
 * NestedScrollingChild method to a NestedScrollingChildHelper. Each constructor turns the feature
 * on only on API 21 and later. The helper then hands the list's scroll and fling steps to a
 * nested-scrolling parent among its ancestors, which can consume part of each scroll before the
 * list applies the rest.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedListView extends ListView implements NestedScrollingChild{

    /**
     * Holds the nested-scroll state; every override below reads or changes it, so the enabled flag
     * lives here rather than in the framework view.
     */
    private NestedScrollingChildHelper mScrollingChildHelper = new NestedScrollingChildHelper(this);
    public NestedListView(Context context) {
        super(context);
        // 只有5.0以上版本才有android嵌套滑动的特性
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Repeated in each constructor because each builds the view on its own path; below API
            // 21 the helper's flag stays off.
            setNestedScrollingEnabled(true);
        }
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 只有5.0以上版本才有android嵌套滑动的特性
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 只有5.0以上版本才有android嵌套滑动的特性
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns false when disabled or when no ancestor accepts a scroll on these axes.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // consumed receives the parent's share of dx and dy before the list scrolls the remainder.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Overrides the platform setter too, so on API 21 and later the constructors' call lands
        // in the helper.
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }
}
