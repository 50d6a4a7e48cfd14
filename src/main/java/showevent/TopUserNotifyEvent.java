package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class TopUserNotifyEvent {
    private final MessageClientNotifys.ClientTopUserNotify rsp;

    public TopUserNotifyEvent(MessageClientNotifys.ClientTopUserNotify rsp) {
        this.rsp = rsp;
    }
}
