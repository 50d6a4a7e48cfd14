package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineCancelInviteNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineCancelInviteNotify rsp;

    public RemoteLineCancelInviteNotifyEvent(MessageClientNotifys.ClientRemoteLineCancelInviteNotify rsp) {
        this.rsp = rsp;
    }
}
