package activitystatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The screens that follow the program's events while they are open (register on create, unregister on destroy). */
public final class EventBus {

    /** A screen that follows the events. */
    public interface EventBusListener {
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
