package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKAgreeNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLinePKAgreeNotify rsp;

    public RemoteLinePKAgreeNotifyEvent(MessageClientNotifys.ClientRemoteLinePKAgreeNotify rsp) {
        this.rsp = rsp;
    }
}
