package com.vv51.mvbox.stat;

import android.util.Log;

/** Reports a caught error's stack to the statistics (StatReporter4.reportError). */
public final class StatErrorReporter {

    private StatErrorReporter() {
    }

    public static void reportError(String stack) {
        StatReporter4.reportError(stack);
    }

    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
