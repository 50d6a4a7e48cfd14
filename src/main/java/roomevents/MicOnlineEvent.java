package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicOnline). */
public class MicOnlineEvent {

    private final MessageClientNotifys.ClientNotifyMicOnline data;

    public MicOnlineEvent(MessageClientNotifys.ClientNotifyMicOnline data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicOnline getData() {
        return data;
    }
}
