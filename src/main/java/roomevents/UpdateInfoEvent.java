package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyUpdateInfo). */
public class UpdateInfoEvent {

    private final MessageClientNotifys.ClientNotifyUpdateInfo data;

    public UpdateInfoEvent(MessageClientNotifys.ClientNotifyUpdateInfo data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyUpdateInfo getData() {
        return data;
    }
}
