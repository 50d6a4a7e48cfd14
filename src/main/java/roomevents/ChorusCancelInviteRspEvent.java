package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLineChorusCancelInviteRsp). */
public class ChorusCancelInviteRspEvent {

    private final MessageClientMessages.ClientLineChorusCancelInviteRsp data;

    public ChorusCancelInviteRspEvent(MessageClientMessages.ClientLineChorusCancelInviteRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLineChorusCancelInviteRsp getData() {
        return data;
    }
}
