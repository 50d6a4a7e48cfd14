package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLoginOutRsp). */
public class LoginOutRspEvent {

    private final MessageClientMessages.ClientLoginOutRsp data;

    public LoginOutRspEvent(MessageClientMessages.ClientLoginOutRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLoginOutRsp getData() {
        return data;
    }
}
