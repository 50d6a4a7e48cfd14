package process;

/**
 * The process that runs the database service (DaoBnService): the push sub-process, which the host
 * tells to quit when the app is force-closed.
 */
public final class NotificationSwitch {

    public static final String PROCESS_NAME = notify.NotificationSwitch.subProcessName;

    private NotificationSwitch() {
    }
}
