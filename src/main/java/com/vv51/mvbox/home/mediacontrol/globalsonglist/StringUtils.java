package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import statistics.EventTracker;

/** What a PageLifecycle page does unless it says otherwise: it is reported under its name when shown. */
public final class StringUtils {

    private StringUtils() {
    }

    public static void onFirstShow(PageLifecycle page) {
        EventTracker.pageSelected().setPage(page.getPageName()).send();
    }

    public static void onPageHidden(PageLifecycle page) {
    }
}
