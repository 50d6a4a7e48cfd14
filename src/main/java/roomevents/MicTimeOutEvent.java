package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicTimeOut). */
public class MicTimeOutEvent {

    private final MessageClientNotifys.ClientNotifyMicTimeOut data;

    public MicTimeOutEvent(MessageClientNotifys.ClientNotifyMicTimeOut data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicTimeOut getData() {
        return data;
    }
}
