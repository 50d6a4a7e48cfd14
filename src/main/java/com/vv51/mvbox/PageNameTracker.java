package com.vv51.mvbox;

import android.app.Activity;

import statistics.EventTracker;

/** Reports that a page of a screen was shown, under its tracking name. */
public final class PageNameTracker {

    private PageNameTracker() {
    }

    public static void trackPage(String pageName, Activity activity) {
        EventTracker.pageView().page(pageName).module(activity.getClass().getSimpleName()).report();
    }
}
