package app.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's events by name (TrafficUpdateSubscriber posts "traffic_total_update"): each name
 * keeps its latest value for whoever observes it (get: the traffic panel observes "traffic_total_update").
 */
public final class AppEvents {

    private static final Map<String, MutableLiveData<Object>> EVENTS = new HashMap<>();

    private AppEvents() {
    }

    public static void post(String name, Object value) {
        event(name).postValue(value);
    }

    /** The event of that name, to observe. */
    public static LiveData<Object> get(String name) {
        return event(name);
    }

    private static MutableLiveData<Object> event(String name) {
        synchronized (EVENTS) {
            MutableLiveData<Object> event = EVENTS.get(name);
            if (event == null) {
                event = new MutableLiveData<>();
                EVENTS.put(name, event);
            }
            return event;
        }
    }
}
