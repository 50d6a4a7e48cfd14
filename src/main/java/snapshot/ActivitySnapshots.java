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
    private static final java.util.Set<Activity> sDisabled = new java.util.HashSet<>();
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
                sDisabled.remove(activity);
            }
        });
    }

    /** The page hears of its swipe-back gesture's state through the callback while it is open. */
    public static void attach(Activity activity, swipeback.PlayControlCallback callback) {
        sCallbacks.put(activity, callback);
    }

    /** The page opened before this one that is still open, or null. */
    public static Activity findPrevious(Activity activity) {
        for (int i = sActivities.indexOf(activity) - 1; i >= 0; i--) {
            Activity previous = sActivities.get(i);
            if (!previous.isFinishing()) {
                return previous;
            }
        }
        return null;
    }

    /** The page's window view, to be drawn under the page swiped away above it; null without a page. */
    public static com.vv51.mvbox.swipeback.widget.ContactTable getSnapshotView(Activity activity) {
        if (activity == null || activity.getWindow() == null || sDisabled.contains(activity)) {
            return null;
        }
        return new com.vv51.mvbox.swipeback.widget.ContactTable(activity.getWindow().getDecorView());
    }

    /**
     * Whether the page may be drawn under the page swiped away above it (a page whose content
     * cannot be copied, such as a map, turns it off); on until said otherwise.
     */
    public static void setEnabled(Activity activity, boolean enabled) {
        if (enabled) {
            sDisabled.remove(activity);
        } else {
            sDisabled.add(activity);
        }
    }

    /** Tells the page's swipe-state callback, if it attached one, of the swipe's state. */
    public static void dispatchSwipeState(Activity activity, int state) {
        swipeback.PlayControlCallback callback = sCallbacks.get(activity);
        if (callback != null) {
            callback.onSwipeStatusChanged(state);
        }
    }
}
