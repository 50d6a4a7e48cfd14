package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicStartVideoRsp). */
public class MicStartVideoEvent {

    private final MessageClientMessages.ClientMicStartVideoRsp data;

    public MicStartVideoEvent(MessageClientMessages.ClientMicStartVideoRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicStartVideoRsp getData() {
        return data;
    }
}
