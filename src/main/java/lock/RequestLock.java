package lock;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while the social service's requests are out: acquire for each request sent,
 * release when its response is handled.
 */
public final class RequestLock {

    private static RequestLock sInstance;

    private final PowerManager.WakeLock wakeLock;

    private RequestLock(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mvbox:social_request");
        wakeLock.setReferenceCounted(true);
    }

    public static synchronized RequestLock get(Context context) {
        if (sInstance == null) {
            sInstance = new RequestLock(context);
        }
        return sInstance;
    }

    public void acquire() {
        wakeLock.acquire(60 * 1000L);
    }

    public void release() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
