package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyTopUsers). */
public class TopUsersEvent {

    private final MessageClientNotifys.ClientNotifyTopUsers data;

    public TopUsersEvent(MessageClientNotifys.ClientNotifyTopUsers data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyTopUsers getData() {
        return data;
    }
}
