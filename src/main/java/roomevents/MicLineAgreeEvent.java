package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicLineAgree). */
public class MicLineAgreeEvent {

    private final MessageClientNotifys.ClientNotifyMicLineAgree data;

    public MicLineAgreeEvent(MessageClientNotifys.ClientNotifyMicLineAgree data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicLineAgree getData() {
        return data;
    }
}
