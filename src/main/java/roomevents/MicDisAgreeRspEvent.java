package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicDisAgreeRsp). */
public class MicDisAgreeRspEvent {

    private final MessageClientMessages.ClientMicDisAgreeRsp data;

    public MicDisAgreeRspEvent(MessageClientMessages.ClientMicDisAgreeRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicDisAgreeRsp getData() {
        return data;
    }
}
