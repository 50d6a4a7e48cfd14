/*
 * Hides the soft keyboard whenever a touch-down reaches this layout or anything inside it. The
 * event is then dispatched as usual, so children still receive and handle the same touch.
 */
package com.vv51.mvbox.vpian.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.util.KeyboardUtil;

/**
 * 当点击屏幕其他区域的时候隐藏键盘
 */
public class TouchHideIMMFrameLayout extends FrameLayout {
    public TouchHideIMMFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TouchHideIMMFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHideIMMFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the hide; move, up and cancel events pass through untouched.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 点击隐藏键盘
                KeyboardUtil.hideKeyboard(getContext(), this);
                break;
        }
        // The event is never consumed here, so a tap that lands on an input field still reaches it
        // after the hide request.
        return super.dispatchTouchEvent(ev);
    }
}
