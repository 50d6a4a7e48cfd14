package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineCancelRsp). */
public class MicLineCancelEvent {

    private final MessageClientMessages.ClientMicLineCancelRsp data;

    public MicLineCancelEvent(MessageClientMessages.ClientMicLineCancelRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineCancelRsp getData() {
        return data;
    }
}
