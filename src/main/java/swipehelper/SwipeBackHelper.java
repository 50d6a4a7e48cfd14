package swipehelper;

import android.app.Activity;

/**
 * Makes a page's window translucent while it is swiped back, so the page beneath shows, and opaque
 * again when the swipe is cancelled.
 */
public final class SwipeBackHelper {

    public interface PrepareCallback {
        void onPrepared(boolean ready);
    }

    private SwipeBackHelper() {
    }

    /** Answers whether the window became translucent (the swipe can go on). */
    public static void prepare(Activity activity, PrepareCallback callback) {
        callback.onPrepared(activity.setTranslucent(true));
    }

    public static void restore(Activity activity) {
        activity.setTranslucent(false);
    }
}
