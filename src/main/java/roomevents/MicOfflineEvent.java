package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicOffline). */
public class MicOfflineEvent {

    private final MessageClientNotifys.ClientNotifyMicOffline data;

    public MicOfflineEvent(MessageClientNotifys.ClientNotifyMicOffline data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicOffline getData() {
        return data;
    }
}
