package snapshot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the open activities in the order they were opened, so a swipe-back page can show the
 * one beneath it.
 */
public final class ActivitySnapshots {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static final java.util.Map<Activity, swipeback.PlayControlCallback> sCallbacks = new java.util.HashMap<>();
    private static SnapshotConfig sConfig;

    private ActivitySnapshots() {
    }

    public static void init(Application application, SnapshotConfig config) {
        sConfig = config;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
                sCallbacks.remove(activity);
            }
        });
    }

    /** The page hears of its swipe-back gesture's state through the callback while it is open. */
    public static void attach(Activity activity, swipeback.PlayControlCallback callback) {
        sCallbacks.put(activity, callback);
    }
}
