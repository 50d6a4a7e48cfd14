package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchAgreeNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineMatchAgreeNotify rsp;

    public RemoteLineMatchAgreeNotifyEvent(MessageClientNotifys.ClientRemoteLineMatchAgreeNotify rsp) {
        this.rsp = rsp;
    }
}
