package activitystatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The screens that follow the program's events while they are open (register on create, unregister on destroy). */
public final class EventBus {

    /** A screen that follows the events. */
    public interface EventBusListener {
        /** Whether the screen is in sight (on top); a screen that doesn't say counts as in sight. */
        default boolean isStatusVisible() {
            return true;
        }
    }

    private static final EventBus DEFAULT = new EventBus();

    private final List<EventBusListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(EventBusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(EventBusListener listener) {
        listeners.remove(listener);
    }
}
