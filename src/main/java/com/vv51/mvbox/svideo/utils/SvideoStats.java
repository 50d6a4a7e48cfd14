package com.vv51.mvbox.svideo.utils;

import statistics.EventTracker;

/** The small-video reports: the page a small-video action was started from and the action. */
public final class SvideoStats {

    private SvideoStats() {
    }

    public static void report(String page, String type) {
        EventTracker.cameraReport().setPage(page).setType(type).submit();
    }

    public static void report(String page, String type, String refer) {
        EventTracker.cameraReport().setPage(page).setType(type).setFrom(refer).submit();
    }
}
