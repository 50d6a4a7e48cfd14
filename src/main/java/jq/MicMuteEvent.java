package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicMuteRsp). */
public class MicMuteEvent {

    private final MessageClientMessages.ClientMicMuteRsp data;

    public MicMuteEvent(MessageClientMessages.ClientMicMuteRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicMuteRsp getData() {
        return data;
    }
}
