package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyRoomBroadCast). */
public class RoomBroadCastEvent {

    private final MessageClientNotifys.ClientNotifyRoomBroadCast data;

    public RoomBroadCastEvent(MessageClientNotifys.ClientNotifyRoomBroadCast data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyRoomBroadCast getData() {
        return data;
    }
}
