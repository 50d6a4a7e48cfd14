package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyInvalidBackgroundImage). */
public class InvalidBackgroundImageEvent {

    private final MessageClientNotifys.ClientNotifyInvalidBackgroundImage data;

    public InvalidBackgroundImageEvent(MessageClientNotifys.ClientNotifyInvalidBackgroundImage data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyInvalidBackgroundImage getData() {
        return data;
    }
}
