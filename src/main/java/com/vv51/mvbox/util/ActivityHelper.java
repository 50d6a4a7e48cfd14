package com.vv51.mvbox.util;

/** How many room screens are open (each counts in on create and out on destroy). */
public final class ActivityHelper {
    private static int sOpen;

    private ActivityHelper() {
    }

    public static synchronized void onActivityCreated() {
        sOpen++;
    }

    public static synchronized void onActivityDestroyed() {
        if (sOpen > 0) {
            sOpen--;
        }
    }
}
