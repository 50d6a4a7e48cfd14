package servicedeath;

/**
 * The processes a bound service is used from (ServiceDeathManagement.setProcessName) and the
 * switch values of its notifications (setNotificationSwitch).
 */
public final class NotificationSwitch {

    public static final String MAIN_PROCESS_NAME = notify.NotificationSwitch.hostProcessName;

    public static final String SUB_PROCESS_NAME = notify.NotificationSwitch.subProcessName;

    /** Notifications as the service itself sets them. */
    public static final int DEFAULT = 0;

    private NotificationSwitch() {
    }
}
