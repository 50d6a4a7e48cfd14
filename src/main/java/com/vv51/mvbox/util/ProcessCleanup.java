package com.vv51.mvbox.util;

import android.app.NotificationManager;
import android.content.Context;

import appcontext.AppContextProvider;

/** Cleanup before the process ends: removes the notifications it shows, which would outlive it. */
public class ProcessCleanup {

    public static void cleanup() {
        Context context = AppContextProvider.getContext();
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
