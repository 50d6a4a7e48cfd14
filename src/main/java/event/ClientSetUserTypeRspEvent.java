package event;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientSetUserTypeRsp). */
public class ClientSetUserTypeRspEvent {

    private final MessageClientMessages.ClientSetUserTypeRsp data;

    public ClientSetUserTypeRspEvent(MessageClientMessages.ClientSetUserTypeRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientSetUserTypeRsp getData() {
        return data;
    }
}
