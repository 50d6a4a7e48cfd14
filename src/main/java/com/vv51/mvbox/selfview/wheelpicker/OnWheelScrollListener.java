package com.vv51.mvbox.selfview.wheelpicker;

/**
 * Told when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
