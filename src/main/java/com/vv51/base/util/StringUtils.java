package com.vv51.base.util;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A count for display, as {@link #formatCount(long)}. */
    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    /** A count for display: as is below 1000, else shortened with K or M and one decimal ("1.2K"). */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return shorten(count / 1000.0, "K");
        }
        return shorten(count / 1000000.0, "M");
    }

    private static String shorten(double value, String unit) {
        String text = String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + unit;
    }
}
