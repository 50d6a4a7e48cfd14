/*
 * Routes register, unregister and post through a private singleton to greenrobot's default
 * EventBus, so every caller of getInstance shares one bus with code that uses getDefault directly.
 */
package events;

/** The program's default event bus (org.greenrobot's default EventBus). */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
