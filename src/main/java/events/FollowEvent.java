package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientFollowRsp). */
public class FollowEvent {

    private final MessageClientMessages.ClientFollowRsp data;

    public FollowEvent(MessageClientMessages.ClientFollowRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientFollowRsp getData() {
        return data;
    }
}
