/*
 * Keeps one process-wide list of offline listeners and calls each with the same notice. register
 * skips a listener already present, so each listener is called once per notice.
 */
package offline;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands an offline notice to the registered listeners.
 */
public final class OfflineNotifier {

    private static final OfflineNotifier INSTANCE = new OfflineNotifier();

    private final CopyOnWriteArrayList<OfflineListener> listeners = new CopyOnWriteArrayList<>();

    private OfflineNotifier() {
    }

    public static OfflineNotifier getInstance() {
        return INSTANCE;
    }

    public void register(OfflineListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(OfflineListener listener) {
        listeners.remove(listener);
    }

    public void notifyOffline(String accessNote) {
        // The copy-on-write list iterates over a snapshot, so a listener may unregister itself
        // inside its callback without breaking the loop.
        for (OfflineListener listener : listeners) {
            listener.showOfflineDialog(accessNote);
        }
    }
}
