package channel;

/** Where a notification opened from the system tray leads. */
public final class NotificationChannelId {

    /** A user's dynamics (the new-dynamic and dynamic-comment messages). */
    public static final String DYNAMIC = "dynamic";

    private NotificationChannelId() {
    }
}
