package session;

/**
 * The session of the logged-in app that MainActivity opens once services are set up and hands to
 * its tab delegate. Releasing it ends the session; the next getInstance opens a new one.
 */
public final class AppSession {

    private static AppSession sInstance;

    private final long startTime = System.currentTimeMillis();

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        if (sInstance == null) {
            sInstance = new AppSession();
        }
        return sInstance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void release() {
        synchronized (AppSession.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
