package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicMuteAuthorityRsp). */
public class MicLineMuteAuthorityEvent {

    private final MessageClientMessages.ClientMicMuteAuthorityRsp data;

    public MicLineMuteAuthorityEvent(MessageClientMessages.ClientMicMuteAuthorityRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicMuteAuthorityRsp getData() {
        return data;
    }
}
