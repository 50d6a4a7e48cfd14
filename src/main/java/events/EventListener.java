package events;

import com.vv51.mvbox.event.EventId;

/** Told by the EventCenter of each event it was added for. */
public interface EventListener {
    void onEvent(EventId id, EventArgs args);
}
