package com.vv51.mvbox.util;

import android.os.SystemClock;

/**
 * The current time in milliseconds, corrected by the network time once syncNtp has read it (the
 * device clock until then, or when no network time is known).
 */
public class TimeUtil {
    private static volatile long sOffset;

    /** Takes the offset between the network time the system keeps and the device clock. */
    public static void syncNtp() {
        try {
            sOffset = SystemClock.currentNetworkTimeClock().millis() - System.currentTimeMillis();
        } catch (RuntimeException | NoSuchMethodError e) {
            // no network time known: the device clock stands
        }
    }

    public static long now() {
        return System.currentTimeMillis() + sOffset;
    }

    public static long currentTime() {
        return now();
    }

    public static long getCurrentTime() {
        return now();
    }

    public static long getServerTime() {
        return now();
    }
}
