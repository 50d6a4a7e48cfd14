package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicInviteRsp). */
public class MicInviteRspEvent {

    private final MessageClientMessages.ClientMicInviteRsp data;

    public MicInviteRspEvent(MessageClientMessages.ClientMicInviteRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicInviteRsp getData() {
        return data;
    }
}
