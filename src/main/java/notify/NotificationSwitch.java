package notify;

/**
 * The processes that share notifications: the main (host) process and the push sub-process that
 * the host tells to quit when the app is force-closed.
 */
public final class NotificationSwitch {

    public static final String hostProcessName = "com.vv51.mvbox";

    public static final String subProcessName = hostProcessName + ":pushserviced";

    private NotificationSwitch() {
    }
}
