package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicStopVideoRsp). */
public class MicStopVideoEvent {

    private final MessageClientMessages.ClientMicStopVideoRsp data;

    public MicStopVideoEvent(MessageClientMessages.ClientMicStopVideoRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicStopVideoRsp getData() {
        return data;
    }
}
