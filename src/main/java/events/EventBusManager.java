package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The live show's event bus: the room master posts room events and {@link ShowEvent}s on it, and
 * the show's screens and views register for them.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private final EventBus mEventBus = EventBus.builder().build();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /** A show starts on a clean bus: sticky events of an earlier show are dropped. */
    public void prepare() {
        mEventBus.removeAllStickyEvents();
    }

    public void register(Object subscriber) {
        mEventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mEventBus.unregister(subscriber);
    }

    public void post(Object event) {
        mEventBus.post(event);
    }

    public void postShowEvent(ShowEvent event) {
        post(event);
    }
}
