package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicLineOperation). */
public class MicLineOperationEvent {

    private final MessageClientNotifys.ClientNotifyMicLineOperation data;

    public MicLineOperationEvent(MessageClientNotifys.ClientNotifyMicLineOperation data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicLineOperation getData() {
        return data;
    }
}
