package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSetAccessAuthorityRsp). */
public class SetAccessAuthorityEvent {

    private final MessageClientMessages.ClientSetAccessAuthorityRsp data;

    public SetAccessAuthorityEvent(MessageClientMessages.ClientSetAccessAuthorityRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSetAccessAuthorityRsp getData() {
        return data;
    }
}
