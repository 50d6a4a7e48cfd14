package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineCancelTopRsp). */
public class MicLineCancelTopEvent {

    private final MessageClientMessages.ClientMicLineCancelTopRsp data;

    public MicLineCancelTopEvent(MessageClientMessages.ClientMicLineCancelTopRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineCancelTopRsp getData() {
        return data;
    }
}
