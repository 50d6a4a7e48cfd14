package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicLineKickoutRsp). */
public class MicLineKickoutEvent {

    private final MessageClientMessages.ClientMicLineKickoutRsp data;

    public MicLineKickoutEvent(MessageClientMessages.ClientMicLineKickoutRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicLineKickoutRsp getData() {
        return data;
    }
}
