package com.vv51.mvbox.util;

/** Counts the live show screens open now (each enters on create and exits on destroy). */
public class LiveSessionHelper {
    private static int sSessions;

    public static synchronized void enterSession() {
        sSessions++;
    }

    public static synchronized void exitSession() {
        if (sSessions > 0) {
            sSessions--;
        }
    }
}
