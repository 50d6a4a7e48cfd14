package event;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLoginRsp). */
public class ClientLoginRspEvent {

    private final MessageClientMessages.ClientLoginRsp data;

    public ClientLoginRspEvent(MessageClientMessages.ClientLoginRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLoginRsp getData() {
        return data;
    }
}
