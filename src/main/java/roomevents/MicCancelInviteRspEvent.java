package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientMicCancelInviteRsp). */
public class MicCancelInviteRspEvent {

    private final MessageClientMessages.ClientMicCancelInviteRsp data;

    public MicCancelInviteRspEvent(MessageClientMessages.ClientMicCancelInviteRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientMicCancelInviteRsp getData() {
        return data;
    }
}
