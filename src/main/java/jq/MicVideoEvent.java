package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicVideoRsp). */
public class MicVideoEvent {

    private final MessageClientMessages.ClientMicVideoRsp data;

    public MicVideoEvent(MessageClientMessages.ClientMicVideoRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicVideoRsp getData() {
        return data;
    }
}
