package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineUpRsp). */
public class MicLineUpEvent {

    private final MessageClientMessages.ClientMicLineUpRsp data;

    public MicLineUpEvent(MessageClientMessages.ClientMicLineUpRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineUpRsp getData() {
        return data;
    }
}
