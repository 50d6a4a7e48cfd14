package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicLineUserStop). */
public class MicLineUserStopEvent {

    private final MessageClientNotifys.ClientNotifyMicLineUserStop data;

    public MicLineUserStopEvent(MessageClientNotifys.ClientNotifyMicLineUserStop data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicLineUserStop getData() {
        return data;
    }
}
