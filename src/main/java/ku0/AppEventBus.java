package ku0;

import org.greenrobot.eventbus.EventBus;

/** The program's default event bus (org.greenrobot's default EventBus). */
public final class AppEventBus {

    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
