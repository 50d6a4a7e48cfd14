package com.vv51.mvbox.stat;

import android.content.Context;

/** The context the statistics service runs with, held from its onCreate to its onDestory. */
public final class StatContextHelper {

    private static volatile Context sContext;

    private StatContextHelper() {
    }

    public static void register(Context context) {
        sContext = context;
    }

    public static void unregister(Context context) {
        if (sContext == context) {
            sContext = null;
        }
    }
}
