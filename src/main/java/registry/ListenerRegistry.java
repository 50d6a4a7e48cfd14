/*
 * Keeps one process-wide list of listener objects that callers add and remove themselves.
 */
package registry;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens that listen for app-wide changes while they are alive.
 */
public final class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Object listener) {
        // addIfAbsent keeps a listener from being added twice. Removing one that was never added
        // changes nothing.
        listeners.addIfAbsent(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
