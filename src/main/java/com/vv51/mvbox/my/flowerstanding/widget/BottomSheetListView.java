/*
 * A ListView that asks its parent not to intercept touches whenever it has rows and is scrolled
 * away from its very top, so an enclosing container only takes drags while the list sits at its
 * top.
 */
package com.vv51.mvbox.my.flowerstanding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bottom flag already requires the not-top flag, so the result equals the not-top flag.
     * For example, first visible position 3 gives true, while position 0 with the first child's
     * top at 0 gives false. A null or empty list also gives false.
     */
    public boolean isAtEdge(AbsListView listView) {
        boolean isNotTop = false;
        boolean isBotoom = false;

        // 只有列表中有子View时才判定
        if (listView != null && listView.getChildCount() > 0) {
            // 第一个可见item的位置不为0，或第一个item的top不为0，即未滑动到顶部
            isNotTop = !(listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() == 0);

            // 未在顶部，且最后一个可见位置等于子View数量
            isBotoom = isNotTop
                && listView.getLastVisiblePosition() == listView.getChildCount();
        }

        return isNotTop || isBotoom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAtEdge(this)) {
            // 列表未滑动到顶部时，禁止父View拦截滑动事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAtEdge(this)) {
            // 列表未滑动到顶部时，禁止父View拦截滑动事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
