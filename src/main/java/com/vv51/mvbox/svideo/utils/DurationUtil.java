package com.vv51.mvbox.svideo.utils;

/** Durations of template videos, which come in whole seconds. */
public class DurationUtil {
    /** A length in milliseconds rounded to the nearest whole second (15000 stays 15000). */
    public static long alignDuration(long durationMs) {
        return Math.round(durationMs / 1000.0) * 1000L;
    }
}
