package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicSetUserMicTimeRsp). */
public class MicSetUserMicTimeEvent {

    private final MessageClientMessages.ClientMicSetUserMicTimeRsp data;

    public MicSetUserMicTimeEvent(MessageClientMessages.ClientMicSetUserMicTimeRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicSetUserMicTimeRsp getData() {
        return data;
    }
}
