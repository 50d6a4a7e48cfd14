package com.vv51.mvbox.util;

/** Booleans written to and read from a Parcel as ints (1 for true). */
public class BoolUtil {

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean fromInt(int value) {
        return value != 0;
    }
}
