package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class PkInviteHolder {
    private final MessageClientNotifys.ClientRemoteLinePKInviteNotify rsp;

    public PkInviteHolder(MessageClientNotifys.ClientRemoteLinePKInviteNotify rsp) {
        this.rsp = rsp;
    }

    public MessageClientNotifys.ClientRemoteLinePKInviteNotify getNotify() {
        return rsp;
    }
}
