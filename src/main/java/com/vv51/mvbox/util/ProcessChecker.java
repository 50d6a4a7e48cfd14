/*
 * Looks up the running processes through ActivityManager and matches their names, using one
 * instance created lazily from the first context given.
 */
package com.vv51.mvbox.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Tells whether a process of this program is running, by its name. */
public class ProcessChecker {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ProcessChecker instance;

    private final ActivityManager activityManager;

    private ProcessChecker(Context context) {
        // The application context is kept, so the shared instance holds no activity; contexts
        // passed in later calls are ignored.
        activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static ProcessChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcessChecker.class) {
                if (instance == null) {
                    instance = new ProcessChecker(context);
                }
            }
        }
        return instance;
    }

    public boolean isProcessRunning(String processName) {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        // A null name or a null process list gives false without searching; otherwise names must
        // match exactly.
        if (processes == null || processName == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
