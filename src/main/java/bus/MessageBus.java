/*
 * Wraps one EventBus of its own, built apart from EventBus.getDefault. Events posted here reach
 * only subscribers registered here, and events from the default bus never arrive here.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

/** The bus of the just-listen page's events (subscribers use EventBus's @Subscribe). */
public final class MessageBus {

    private static final MessageBus DEFAULT = new MessageBus();

    private final EventBus eventBus = EventBus.builder().build();

    private MessageBus() {
    }

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return eventBus.isRegistered(subscriber);
    }

    public void post(Object event) {
        // Delivered by EventBus's rules to each registered subscriber method whose parameter type
        // matches the event.
        eventBus.post(event);
    }
}
