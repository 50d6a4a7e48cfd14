package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineInviteNotifyEvent {
    private final MessageClientNotifys.ClientRemoteLineInviteNotify rsp;

    public RemoteLineInviteNotifyEvent(MessageClientNotifys.ClientRemoteLineInviteNotify rsp) {
        this.rsp = rsp;
    }
}
