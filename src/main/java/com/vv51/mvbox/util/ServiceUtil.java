/*
 * Checks whether a service with a given full class name is among those the ActivityManager reports
 * as running. The check uses the context passed to with, and each with call makes a new instance
 * that can be asked repeatedly.
 */
package com.vv51.mvbox.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Asks the system whether a service of this app is running.
 */
public final class ServiceUtil {

    private final Context context;

    private ServiceUtil(Context context) {
        this.context = context;
    }

    public static ServiceUtil with(Context context) {
        return new ServiceUtil(context);
    }

    /** className is the service's full class name. */
    public boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the system will list, so no match is
        // cut off by the limit.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Only an exact full class name matches, and className must not be null once an entry
            // is compared.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
