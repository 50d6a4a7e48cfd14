/*
 * Lists the split layouts used for recording, each with a fixed integer code, and asks ScreenUtils
 * for each layout's size.
 */
package com.vv51.mvbox.svideo.core.record;

import android.graphics.Point;

import com.vv51.mvbox.svideo.utils.ScreenUtils;

public enum ISvRecord$LayoutType {
    HORIZONTAL(1),  // 左右
    VRTICAL(2),//上下
    THREE(3),//三分屏
    FLOATING(4);  // 悬浮窗
    private int iValue;//数字的值

    ISvRecord$LayoutType(int i) {
        this.iValue = i;
    }

    public Point getLayoutSize() {
        // Only HORIZONTAL passes 32. Every other layout, FLOATING included, passes 4.
        return ScreenUtils.getLayoutSize(this == HORIZONTAL ? 32 : 4);
    }

    public int intValue() {
        return iValue;
    }
}
