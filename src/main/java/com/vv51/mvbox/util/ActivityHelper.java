/*
 * Keeps a process-wide count of open screens. register counts an activity in at once, then listens
 * on the Application for that same activity's destruction to count it out. The synchronized
 * counters keep the updates atomic across threads.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** How many room screens are open (each counts in on create and out on destroy). */
public final class ActivityHelper {
    private static int sOpen;

    private ActivityHelper() {
    }

    public static synchronized void onActivityCreated() {
        sOpen++;
    }

    public static synchronized void onActivityDestroyed() {
        // Floors the count at zero, so an unmatched destroy does not make it negative.
        if (sOpen > 0) {
            sOpen--;
        }
    }

    /** Counts a screen in now and out when it is destroyed. */
    public static void register(Activity activity) {
        onActivityCreated();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // The callback hears about every activity of the app, so only the registered
                // instance counts out.
                if (destroyed == activity) {
                    ActivityHelper.onActivityDestroyed();
                    // Removing itself makes each registration count out only once and releases the
                    // activity.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }
}
