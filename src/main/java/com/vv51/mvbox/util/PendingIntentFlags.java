package com.vv51.mvbox.util;

import android.app.PendingIntent;
import android.os.Build;

/** PendingIntent flags as the running Android requires them: immutable from Android 6 on. */
public class PendingIntentFlags {

    public static int compat(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
