package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyMicAgreeTimeOut). */
public class MicAgreeTimeOutEvent {

    private final MessageClientNotifys.ClientNotifyMicAgreeTimeOut data;

    public MicAgreeTimeOutEvent(MessageClientNotifys.ClientNotifyMicAgreeTimeOut data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyMicAgreeTimeOut getData() {
        return data;
    }
}
