package events;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyActionToLive). */
public class ActionToLiveEvent {

    private final MessageClientNotifys.ClientNotifyActionToLive data;

    public ActionToLiveEvent(MessageClientNotifys.ClientNotifyActionToLive data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyActionToLive getData() {
        return data;
    }
}
