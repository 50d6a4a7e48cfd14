package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKCancelNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLinePKCancelNotify rsp;

    public RemoteLinePKCancelNotifyEvent(MessageClientNotifys.ClientRemoteLinePKCancelNotify rsp) {
        this.rsp = rsp;
    }
}
