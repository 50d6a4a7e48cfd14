package s9;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events between the feed's pages, cards and view models: a listener registers for event codes
 * and is called, on the posting thread, with the code, 0 and the posted arguments.
 */
public class EventCenter2 {

    public interface EventListener {
        void onEvent(int code, int extra, Object... args);
    }

    private static final EventCenter2 INSTANCE = new EventCenter2();

    private final Map<Integer, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static EventCenter2 getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener, int code) {
        List<EventListener> list = listeners.computeIfAbsent(code, c -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregister(EventListener listener, int code) {
        List<EventListener> list = listeners.get(code);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(int code, Object... args) {
        List<EventListener> list = listeners.get(code);
        if (list != null) {
            for (EventListener listener : list) {
                listener.onEvent(code, 0, args);
            }
        }
    }
}
