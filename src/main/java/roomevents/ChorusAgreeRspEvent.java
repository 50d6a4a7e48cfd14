package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLineChorusAgreeRsp). */
public class ChorusAgreeRspEvent {

    private final MessageClientMessages.ClientLineChorusAgreeRsp data;

    public ChorusAgreeRspEvent(MessageClientMessages.ClientLineChorusAgreeRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLineChorusAgreeRsp getData() {
        return data;
    }
}
