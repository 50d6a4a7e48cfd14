package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineAgreeNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineAgreeNotify rsp;

    public RemoteLineAgreeNotifyEvent(MessageClientNotifys.ClientRemoteLineAgreeNotify rsp) {
        this.rsp = rsp;
    }
}
