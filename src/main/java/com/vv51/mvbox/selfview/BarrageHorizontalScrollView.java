/*
 * A horizontal scroll view that takes no touch input of its own, so its content moves only when
 * code scrolls it; the three constructors chain down to the framework's three-argument
 * constructor.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class BarrageHorizontalScrollView extends HorizontalScrollView {
    public BarrageHorizontalScrollView(Context context) {
        this(context, null);
    }

    public BarrageHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 不消费触摸事件, 用户无法直接滑动此控件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
