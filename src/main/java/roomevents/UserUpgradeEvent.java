package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyUserUpgrade). */
public class UserUpgradeEvent {

    private final MessageClientNotifys.ClientNotifyUserUpgrade data;

    public UserUpgradeEvent(MessageClientNotifys.ClientNotifyUserUpgrade data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyUserUpgrade getData() {
        return data;
    }
}
