package com.vv51.mvbox.util;

/** How many record screens are open (each one enters on create and exits on destroy). */
public final class ActivityTracker {

    private static int sOpen;

    private ActivityTracker() {
    }

    public static synchronized void onEnter() {
        sOpen++;
    }

    public static synchronized void onExit() {
        if (sOpen > 0) {
            sOpen--;
        }
    }

    public static synchronized boolean isOpen() {
        return sOpen > 0;
    }
}
