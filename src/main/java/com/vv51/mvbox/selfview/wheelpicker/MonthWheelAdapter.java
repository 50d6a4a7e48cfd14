/*
 * Serves the inclusive range of integers from minValue to maxValue to a wheel picker, one item per
 * value, showing the first item as the string resource red_package_record_all_year and the rest as
 * numbers, through the format string when one is given.
 */
package com.vv51.mvbox.selfview.wheelpicker;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class MonthWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public MonthWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 返回索引对应的月份值，越界时返回0
     */
    public int getCurMonth(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index maps by offset, so with minValue 0, index 5 gives 5; a negative result is
            // clamped to 0.
            int mValue = minValue + index;
            if (mValue < 0) {
                mValue = 0;
            }
            return mValue;
        }
        return 0;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Index 0 never shows its number, so with minValue 0 and maxValue 12 the wheel shows
            // the resource text, then 1 to 12.
            if (index == 0) {
                return ResourceUtil.getString(R.string.red_package_record_all_year);
            }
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
        // Length comes from the larger magnitude, with one added for a minus sign when minValue is
        // negative; e.g. -5 to 12 formats 12 as "12" and returns 3.
        int maxLen = Math.max(Math.abs(maxValue), Math.abs(minValue));
        String maxLenStr = format != null ? StringFormatUtil.format(format, maxLen) : Integer.toString(maxLen);
        int len = maxLenStr.length();
        if (minValue < 0) {
            len++;
        }
        return len;
    }
}
