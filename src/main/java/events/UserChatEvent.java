package events;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (ClientNotifyUserChat). */
public class UserChatEvent {

    private final MessageClientNotifys.ClientNotifyUserChat data;

    public UserChatEvent(MessageClientNotifys.ClientNotifyUserChat data) {
        this.data = data;
    }

    public MessageClientNotifys.ClientNotifyUserChat getData() {
        return data;
    }
}
