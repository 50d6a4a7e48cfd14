package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchTimeoutNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineMatchTimeoutNotify rsp;

    public RemoteLineMatchTimeoutNotifyEvent(MessageClientNotifys.ClientRemoteLineMatchTimeoutNotify rsp) {
        this.rsp = rsp;
    }
}
