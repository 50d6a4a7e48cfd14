package jq;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyChorusEvent). */
public class ChorusNotifyEvent {

    private final MessageClientNotifys.ClientNotifyChorusEvent data;

    public ChorusNotifyEvent(MessageClientNotifys.ClientNotifyChorusEvent data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyChorusEvent getData() {
        return data;
    }
}
