package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicPutRsp). */
public class MicPutEvent {

    private final MessageClientMessages.ClientMicPutRsp data;

    public MicPutEvent(MessageClientMessages.ClientMicPutRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicPutRsp getData() {
        return data;
    }
}
