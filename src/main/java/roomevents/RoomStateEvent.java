package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyRoomState). */
public class RoomStateEvent {

    private final MessageClientNotifys.ClientNotifyRoomState data;

    public RoomStateEvent(MessageClientNotifys.ClientNotifyRoomState data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyRoomState getData() {
        return data;
    }
}
