package jq;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyAction). */
public class NotifyActionEvent {

    private final MessageClientNotifys.ClientNotifyAction data;

    public NotifyActionEvent(MessageClientNotifys.ClientNotifyAction data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyAction getData() {
        return data;
    }
}
