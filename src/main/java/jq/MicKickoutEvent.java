package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicKickoutRsp). */
public class MicKickoutEvent {

    private final MessageClientMessages.ClientMicKickoutRsp data;

    public MicKickoutEvent(MessageClientMessages.ClientMicKickoutRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicKickoutRsp getData() {
        return data;
    }
}
