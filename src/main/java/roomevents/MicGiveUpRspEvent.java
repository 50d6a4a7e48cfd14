package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicGiveUpRsp). */
public class MicGiveUpRspEvent {

    private final MessageClientMessages.ClientMicGiveUpRsp data;

    public MicGiveUpRspEvent(MessageClientMessages.ClientMicGiveUpRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicGiveUpRsp getData() {
        return data;
    }
}
