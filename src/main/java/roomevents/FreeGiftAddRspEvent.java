package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientFreeGiftAddRsp). */
public class FreeGiftAddRspEvent {

    private final MessageClientMessages.ClientFreeGiftAddRsp data;

    public FreeGiftAddRspEvent(MessageClientMessages.ClientFreeGiftAddRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientFreeGiftAddRsp getData() {
        return data;
    }
}
