package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyLogout). */
public class LogoutEvent {

    private final MessageClientNotifys.ClientNotifyLogout data;

    public LogoutEvent(MessageClientNotifys.ClientNotifyLogout data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyLogout getData() {
        return data;
    }
}
