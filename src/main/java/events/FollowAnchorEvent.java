package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientFollowAnchorRsp). */
public class FollowAnchorEvent {

    private final MessageClientMessages.ClientFollowAnchorRsp data;

    public FollowAnchorEvent(MessageClientMessages.ClientFollowAnchorRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientFollowAnchorRsp getData() {
        return data;
    }
}
