package showevent;

/** A live room's room message (client notify type 2), its JSON data. */
public class RoomMessageEvent {
    private final String data;

    public RoomMessageEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
