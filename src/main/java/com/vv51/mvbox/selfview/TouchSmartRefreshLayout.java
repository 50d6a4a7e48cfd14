package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A refresh layout that shows each touch passing through it to a listener before handling it as usual. */
public class TouchSmartRefreshLayout extends SmartRefreshLayout {

    /** Hears each touch event that reaches the layout. */
    public interface IDispatchTouchListener {
        void dispatchTouch(MotionEvent ev);
    }

    private IDispatchTouchListener dispatchTouchListener;

    public TouchSmartRefreshLayout(Context context) {
        super(context);
    }

    public TouchSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchTouchListener(IDispatchTouchListener listener) {
        dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.dispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
