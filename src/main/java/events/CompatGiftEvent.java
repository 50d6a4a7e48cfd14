package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientCompactGiftRsp). */
public class CompatGiftEvent {

    private final MessageClientMessages.ClientCompactGiftRsp data;
    private boolean received;

    public CompatGiftEvent(MessageClientMessages.ClientCompactGiftRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientCompactGiftRsp getData() {
        return data;
    }

    /** Set when the gift's diamonds were credited to a mic seat or a line entry. */
    public void setReceived(boolean received) {
        this.received = received;
    }
}
