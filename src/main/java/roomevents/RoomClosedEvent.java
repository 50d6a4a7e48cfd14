package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyRoomClosed). */
public class RoomClosedEvent {

    private final MessageClientNotifys.ClientNotifyRoomClosed data;

    public RoomClosedEvent(MessageClientNotifys.ClientNotifyRoomClosed data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyRoomClosed getData() {
        return data;
    }
}
