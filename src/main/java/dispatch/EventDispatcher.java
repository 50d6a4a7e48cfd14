/*
 * One shared list of receivers: register skips a receiver already present, unregister removes it,
 * and the copy-on-write list allows changes while it is being iterated.
 */
package dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receivers of dispatched app events while they are alive.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final CopyOnWriteArrayList<Object> receivers = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Object receiver) {
        receivers.addIfAbsent(receiver);
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }
}
