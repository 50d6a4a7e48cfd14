package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientFreeGiftSendRsp). */
public class FreeGiftSendRspEvent {

    private boolean onMic;
    private final MessageClientMessages.ClientFreeGiftSendRsp data;

    public FreeGiftSendRspEvent(MessageClientMessages.ClientFreeGiftSendRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientFreeGiftSendRsp getData() {
        return data;
    }

    /** Set when the free gift's receiver is the user on the mic seat it names. */
    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }
}
