/*
 * Keeps a process-wide, lock-guarded list of live activities. register adds an activity once,
 * ignoring repeats, and unregister removes it. Each register needs a matching unregister, or the
 * list keeps holding the activity.
 */
package kroomcore;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The K-room screens opened from source 1, registered while they live. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        mActivities.remove(activity);
    }
}
