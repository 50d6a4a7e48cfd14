package com.vv51.mvbox.util;

/** A boolean written to a Parcel as an int: 1 for true, 0 for false. */
public final class ParcelUtil {

    private ParcelUtil() {
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
