package roomevents;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyClient). */
public class LoginByCodeAction {

    private final MessageClientNotifys.ClientNotifyClient data;

    public LoginByCodeAction(MessageClientNotifys.ClientNotifyClient data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyClient getData() {
        return data;
    }
}
