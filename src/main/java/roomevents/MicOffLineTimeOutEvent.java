package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicOffLineTimeOut). */
public class MicOffLineTimeOutEvent {

    private final MessageClientNotifys.ClientNotifyMicOffLineTimeOut data;

    public MicOffLineTimeOutEvent(MessageClientNotifys.ClientNotifyMicOffLineTimeOut data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicOffLineTimeOut getData() {
        return data;
    }
}
