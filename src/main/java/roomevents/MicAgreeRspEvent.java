package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicAgreeRsp). */
public class MicAgreeRspEvent {

    private final MessageClientMessages.ClientMicAgreeRsp data;

    public MicAgreeRspEvent(MessageClientMessages.ClientMicAgreeRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicAgreeRsp getData() {
        return data;
    }
}
