package com.vv51.mvbox.svideo.utils;

import com.vv51.base.util.StringFormatUtil;

/** The longest short video (in microseconds, as clip times are) and the tip shown past it. */
public class MaxDurationUtils {
    private static final long MAX_DURATION_US = 60_000_000L;

    public static long getMaxDuration() {
        return MAX_DURATION_US;
    }

    public static String getMaxDurationTip() {
        return StringFormatUtil.format("%ds max", MAX_DURATION_US / 1_000_000L);
    }
}
