package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicUnMuteRsp). */
public class MicUnMuteEvent {

    private final MessageClientMessages.ClientMicUnMuteRsp data;

    public MicUnMuteEvent(MessageClientMessages.ClientMicUnMuteRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicUnMuteRsp getData() {
        return data;
    }
}
