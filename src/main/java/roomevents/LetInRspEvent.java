package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLetInRsp). */
public class LetInRspEvent {

    private final MessageClientMessages.ClientLetInRsp data;

    public LetInRspEvent(MessageClientMessages.ClientLetInRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLetInRsp getData() {
        return data;
    }
}
