package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import logging.Logger;

/**
 * Follows the accelerator's activities (registered by AcceleratorApplication in the main process):
 * logs their lifecycle and keeps the resumed one, over which a full-screen ad is shown.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final Logger log = Logger.create(ActivityLifecycleTracker.class);

    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    /** The activity in front, or null. */
    public static Activity getCurrentActivity() {
        return resumed.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log.info("onCreated " + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log.info("onResumed " + activity.getClass().getName());
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log.info("onDestroyed " + activity.getClass().getName());
    }
}
