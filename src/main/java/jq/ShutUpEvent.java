package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientShutUpRsp). */
public class ShutUpEvent {

    private final MessageClientMessages.ClientShutUpRsp data;

    public ShutUpEvent(MessageClientMessages.ClientShutUpRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientShutUpRsp getData() {
        return data;
    }
}
