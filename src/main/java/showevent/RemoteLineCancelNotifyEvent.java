package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineCancelNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineCancelNotify rsp;

    public RemoteLineCancelNotifyEvent(MessageClientNotifys.ClientRemoteLineCancelNotify rsp) {
        this.rsp = rsp;
    }
}
