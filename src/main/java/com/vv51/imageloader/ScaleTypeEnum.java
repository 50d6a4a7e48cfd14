/*
 * Names scale types with fixed integer indexes, NONE as -1 and the rest 0 through 9 in declaration
 * order, read back through index() by code that works with the numeric values.
 */
package com.vv51.imageloader;

public enum ScaleTypeEnum {

    NONE(-1),
    FIT_XY(0),
    FIT_START(1),
    FIT_CENTER(2),
    FIT_END(3),
    CENTER(4),
    CENTER_INSIDE(5),
    CENTER_CROP(6),
    FOCUS_CROP(7),
    FIT_BOTTOM_START(8),
    CUSTOM(9);

    private final int mIndex;

    private ScaleTypeEnum(int index) {
        mIndex = index;
    }

    public int index() {
        return mIndex;
    }
}
