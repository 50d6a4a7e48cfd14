package events;

/**
 * A live show event on {@link EventBusManager}'s bus: its type code and, for some types, a sub-type
 * and the data that go with it.
 */
public class ShowEvent {
    public int eventType;
    public int type;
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
