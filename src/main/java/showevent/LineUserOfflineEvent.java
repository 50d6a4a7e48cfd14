package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineUserOfflineEvent {
    private final MessageClientNotifys.ClientNotifyLineUserOffline rsp;

    public LineUserOfflineEvent(MessageClientNotifys.ClientNotifyLineUserOffline rsp) {
        this.rsp = rsp;
    }
}
