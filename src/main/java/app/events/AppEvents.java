package app.events;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's events by name (TrafficUpdateSubscriber posts "traffic_total_update"): each name
 * keeps its latest value for whoever observes it; nothing in the tree observes one yet.
 */
public final class AppEvents {

    private static final Map<String, MutableLiveData<Object>> EVENTS = new HashMap<>();

    private AppEvents() {
    }

    public static void post(String name, Object value) {
        MutableLiveData<Object> event;
        synchronized (EVENTS) {
            event = EVENTS.get(name);
            if (event == null) {
                event = new MutableLiveData<>();
                EVENTS.put(name, event);
            }
        }
        event.postValue(value);
    }
}
