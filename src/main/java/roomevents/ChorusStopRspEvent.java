package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLineChorusStopRsp). */
public class ChorusStopRspEvent {

    private final MessageClientMessages.ClientLineChorusStopRsp data;

    public ChorusStopRspEvent(MessageClientMessages.ClientLineChorusStopRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLineChorusStopRsp getData() {
        return data;
    }
}
