package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientGiftRsp). */
public class GiftRspEvent {

    private boolean onMic;
    private final MessageClientMessages.ClientGiftRsp data;

    public GiftRspEvent(MessageClientMessages.ClientGiftRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientGiftRsp getData() {
        return data;
    }

    /** Set when the gift's receiver is the user on the mic seat it names. */
    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }
}
