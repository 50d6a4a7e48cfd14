package com.vv51.mvbox.svideo.utils;

import java.util.Locale;

/** Short video lengths as text: seconds with one decimal (from microseconds) or mm:ss (from milliseconds). */
public class DurationFormatter {
    /** A clip or selection length in microseconds: 12300000 gives "12.3s". */
    public static String formatDuration(long durationUs) {
        return String.format(Locale.US, "%.1fs", durationUs / 1_000_000.0);
    }

    /** The part of a selection past the longest video, in microseconds. */
    public static String formatExceedDuration(long exceedUs) {
        return formatDuration(exceedUs);
    }

    /** A music length in milliseconds: 95000 gives "01:35". */
    public static String format(long durationMs) {
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
