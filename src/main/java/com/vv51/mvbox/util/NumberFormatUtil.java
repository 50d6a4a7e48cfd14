package com.vv51.mvbox.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Counts for display: below 10000 as they are, above in K or M with up to the given decimals. */
public final class NumberFormatUtil {

    private NumberFormatUtil() {
    }

    public static String format(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('#');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString());
        format.setRoundingMode(RoundingMode.DOWN);
        if (count < 1000000) {
            return format.format(count / 1000.0) + "K";
        }
        return format.format(count / 1000000.0) + "M";
    }

    /** A count label (play counts, tickets): format with one decimal. */
    public static String formatCount(long count) {
        return format(count, 1);
    }
}
