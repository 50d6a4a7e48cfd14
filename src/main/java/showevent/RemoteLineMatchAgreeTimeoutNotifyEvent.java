package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchAgreeTimeoutNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineMatchAgreeTimeoutNotify rsp;

    public RemoteLineMatchAgreeTimeoutNotifyEvent(MessageClientNotifys.ClientRemoteLineMatchAgreeTimeoutNotify rsp) {
        this.rsp = rsp;
    }
}
