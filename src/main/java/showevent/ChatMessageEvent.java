package showevent;

/** A live room's chat message (client notify type 3), its JSON data. */
public class ChatMessageEvent {
    private final String data;

    public ChatMessageEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
