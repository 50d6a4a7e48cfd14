package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientLineChorusInviteRsp). */
public class ChorusInviteRspEvent {

    private final MessageClientMessages.ClientLineChorusInviteRsp data;

    public ChorusInviteRspEvent(MessageClientMessages.ClientLineChorusInviteRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientLineChorusInviteRsp getData() {
        return data;
    }
}
