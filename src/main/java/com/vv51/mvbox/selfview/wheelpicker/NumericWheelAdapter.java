package com.vv51.mvbox.selfview.wheelpicker;

import com.vv51.base.util.StringFormatUtil;

/**
 * Wheel items for the numbers from minValue to maxValue (both shown), each written with the
 * format when one is given.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getMinValue() {
        return minValue;
    }

    /** The wheel index of the value (its offset from minValue). */
    public int getIndex(int value) {
        return value - minValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? StringFormatUtil.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int len = (format != null ? StringFormatUtil.format(format, max) : Integer.toString(max)).length();
        if (minValue < 0) {
            len++;
        }
        return len;
    }
}
