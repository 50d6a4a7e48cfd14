package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class PkResultProvider {
    private final MessageClientNotifys.ClientRemoteLinePKEndNotify rsp;

    public PkResultProvider(MessageClientNotifys.ClientRemoteLinePKEndNotify rsp) {
        this.rsp = rsp;
    }

    public MessageClientNotifys.ClientRemoteLinePKEndNotify getEndNotify() {
        return rsp;
    }
}
