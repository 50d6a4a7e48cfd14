package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKProgressEvent {
    private final MessageClientNotifys.ClientRemoteLinePKProgressNotify rsp;

    public RemoteLinePKProgressEvent(MessageClientNotifys.ClientRemoteLinePKProgressNotify rsp) {
        this.rsp = rsp;
    }
}
