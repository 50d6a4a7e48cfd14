package jq;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSetUserTypeRsp). */
public class SetUserTypeEvent {

    private final MessageClientMessages.ClientSetUserTypeRsp data;

    public SetUserTypeEvent(MessageClientMessages.ClientSetUserTypeRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSetUserTypeRsp getData() {
        return data;
    }
}
