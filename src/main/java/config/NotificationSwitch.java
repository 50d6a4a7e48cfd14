package config;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the user's message notification setting is in force; while it is off every message may notify. */
public final class NotificationSwitch {

    public static final AtomicBoolean ACTIVE = new AtomicBoolean(true);

    private NotificationSwitch() {
    }
}
