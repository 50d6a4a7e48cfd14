package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientFreeGiftSendRsp). */
public class FreeGiftSendRspEvent {

    private final MessageClientMessages.ClientFreeGiftSendRsp data;

    public FreeGiftSendRspEvent(MessageClientMessages.ClientFreeGiftSendRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientFreeGiftSendRsp getData() {
        return data;
    }
}
