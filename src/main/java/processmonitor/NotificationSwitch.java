package processmonitor;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The processes whose notifications are on: the social service turns the main process on when it
 * links to it and the push process off when the main process dies; the kill broadcast names the
 * push process (PROCESS_PUSH).
 */
public final class NotificationSwitch {

    public static final String PROCESS_MAIN = notify.NotificationSwitch.hostProcessName;

    public static final String PROCESS_PUSH = notify.NotificationSwitch.subProcessName;

    private static final NotificationSwitch INSTANCE = new NotificationSwitch();

    private final Set<String> enabled = new CopyOnWriteArraySet<>();

    private NotificationSwitch() {
    }

    public static NotificationSwitch getInstance() {
        return INSTANCE;
    }

    public void enable(String process) {
        enabled.add(process);
    }

    public void disable(String process) {
        enabled.remove(process);
    }
}
