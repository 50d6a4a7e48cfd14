package events;

/**
 * A live show event on {@link EventBusManager}'s bus: its type code and, for some types, the data
 * that goes with it.
 */
public class ShowEvent {
    public int eventType;
    public Object data;

    public ShowEvent() {
    }

    public ShowEvent(int eventType) {
        this.eventType = eventType;
    }

    public ShowEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
