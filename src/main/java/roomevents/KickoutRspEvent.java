package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientKickoutRsp). */
public class KickoutRspEvent {

    private final MessageClientMessages.ClientKickoutRsp data;

    public KickoutRspEvent(MessageClientMessages.ClientKickoutRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientKickoutRsp getData() {
        return data;
    }
}
