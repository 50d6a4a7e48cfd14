package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyWEB). */
public class WebEvent {

    private final MessageClientNotifys.ClientNotifyWEB data;

    public WebEvent(MessageClientNotifys.ClientNotifyWEB data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyWEB getData() {
        return data;
    }
}
