package com.vv51.mvbox.selfview.wheelpicker;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * @return the length of the longest item text, which sizes the wheel's width
     */
    int getMaximumLength();
}
