package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** The live room's info changed (client notify type 1): the notification as the room server sent it. */
public class LiveClientNotifyEvent {
    private final MessageClientNotifys.ClientNotifyClient notify;

    public LiveClientNotifyEvent(MessageClientNotifys.ClientNotifyClient notify) {
        this.notify = notify;
    }

    public MessageClientNotifys.ClientNotifyClient getNotify() {
        return notify;
    }
}
