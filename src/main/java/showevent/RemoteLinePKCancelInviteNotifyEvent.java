package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKCancelInviteNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLinePKCancelInviteNotify rsp;

    public RemoteLinePKCancelInviteNotifyEvent(MessageClientNotifys.ClientRemoteLinePKCancelInviteNotify rsp) {
        this.rsp = rsp;
    }
}
