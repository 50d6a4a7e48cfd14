package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LogoutEvent {
    private final MessageClientNotifys.ClientNotifyLogout rsp;

    public LogoutEvent(MessageClientNotifys.ClientNotifyLogout rsp) {
        this.rsp = rsp;
    }
}
