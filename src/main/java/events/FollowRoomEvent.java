package events;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientFollowRoomRsp). */
public class FollowRoomEvent {

    private final MessageClientMessages.ClientFollowRoomRsp data;

    public FollowRoomEvent(MessageClientMessages.ClientFollowRoomRsp data) {
        this.data = data;
    }

    public MessageClientMessages.ClientFollowRoomRsp getData() {
        return data;
    }
}
