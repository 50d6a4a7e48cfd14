package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientPackGiftRsp). */
public class PackGiftEvent {

    private final MessageClientMessages.ClientPackGiftRsp data;
    private boolean received;

    public PackGiftEvent(MessageClientMessages.ClientPackGiftRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientPackGiftRsp getData() {
        return data;
    }

    /** Set when the pack gift's diamonds were credited to the receiver's mic seat. */
    public void markReceived(boolean received) {
        this.received = received;
    }
}
