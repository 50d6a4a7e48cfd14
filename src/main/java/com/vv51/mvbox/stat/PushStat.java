package com.vv51.mvbox.stat;

/** The statistics event of a push notification opened by the user. */
public class PushStat {

    public static String getEventId() {
        return "push";
    }
}
