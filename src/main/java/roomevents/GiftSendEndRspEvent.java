package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientGiftSendEndRsp). */
public class GiftSendEndRspEvent {

    private final MessageClientMessages.ClientGiftSendEndRsp data;

    public GiftSendEndRspEvent(MessageClientMessages.ClientGiftSendEndRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientGiftSendEndRsp getData() {
        return data;
    }
}
