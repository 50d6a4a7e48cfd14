/*
 * A RecyclerView whose vertical scroll check can be overridden by a PicsTable reference. When that
 * object reports scroll control as disabled, canScrollVertically answers true for any direction.
 * Otherwise the normal RecyclerView check decides. setFragment must run before the first vertical
 * scroll query, because the override reads the field with no null check.
 */
package com.vv51.mvbox.feedpage.livebigplate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tm.PicsTable;

public class HomeLiveRecyclerView extends RecyclerView {

    public HomeLiveRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HomeLiveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLiveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * PicsTable引用，决定是否使用默认的竖直滑动判断
     */
    private PicsTable fragment;

    /**
     * 通知HomeLiveRecyclerView PicsTable的引用
     * @param fragment PicsTable的引用
     */
    public void setFragment(PicsTable fragment) {
        this.fragment = fragment;
    }

    /**
     * 竖直滑动判断
     * @param direction 滑动方向
     * @return 可否滑动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // In the always-true branch the list still reports itself scrollable at its top or bottom
        // edge, where the default check would return false.
        if (!fragment.isScrollControlEnabled()) {
            //总是可以滑动
            return true;
        } else {
            //使用默认判断
            return super.canScrollVertically(direction);
        }
    }
}
