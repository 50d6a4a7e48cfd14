package guard;

import android.os.SystemClock;

/** Lets an action through at most once in half a second, so repeated taps do it once. */
public final class ActionGuard {
    private static final long INTERVAL_MS = 500;
    private static long lastAllowed;

    private ActionGuard() {
    }

    public static synchronized boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastAllowed != 0 && now - lastAllowed < INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
