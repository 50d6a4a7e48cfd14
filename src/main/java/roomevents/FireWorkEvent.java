package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyFireWork). */
public class FireWorkEvent {

    private final MessageClientNotifys.ClientNotifyFireWork data;

    public FireWorkEvent(MessageClientNotifys.ClientNotifyFireWork data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyFireWork getData() {
        return data;
    }
}
