/*
 * Keeps a set of unread entries keyed by their text and, after every add or remove, tells each
 * registered listener whether any entry is still held. The set is guarded by locking on itself.
 * Listeners sit in a copy-on-write list, so they can be added or removed while a notification
 * runs.
 */
package u80;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The unread notifications, each by its text: while any is held there is something unread, and
 * the listeners hear of each change.
 */
public final class BadgeManager {

    private static final BadgeManager INSTANCE = new BadgeManager();

    private final Set<String> sequences = new LinkedHashSet<>();
    private final List<BadgeListener<BadgeInfo>> listeners = new CopyOnWriteArrayList<>();

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(BadgeListener<BadgeInfo> listener) {
        listeners.add(listener);
    }

    public void removeListener(BadgeListener<BadgeInfo> listener) {
        listeners.remove(listener);
    }

    public void addSequence(CharSequence sequence) {
        synchronized (sequences) {
            // Converting to String makes equal text from different CharSequence types count once;
            // adding a duplicate or removing an absent entry leaves the set unchanged but still
            // notifies.
            sequences.add(String.valueOf(sequence));
        }
        notifyListeners();
    }

    public void removeSequence(CharSequence sequence) {
        synchronized (sequences) {
            sequences.remove(String.valueOf(sequence));
        }
        notifyListeners();
    }

    /**
     * Reads emptiness under the lock but calls listeners outside it, so a slow listener does not
     * block other threads' adds and removes.
     */
    private void notifyListeners() {
        boolean unread;
        synchronized (sequences) {
            unread = !sequences.isEmpty();
        }
        BadgeInfo info = new BadgeInfo(unread);
        for (BadgeListener<BadgeInfo> listener : listeners) {
            listener.onBadgeChanged(info);
        }
    }
}
