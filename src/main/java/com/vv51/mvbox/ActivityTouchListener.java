package com.vv51.mvbox;

import android.view.MotionEvent;

/**
 * Sees MainActivity's touch-down events first; returns true to consume one.
 */
public interface ActivityTouchListener {

    boolean onActivityDispatchTouchEvent(MotionEvent ev);
}
