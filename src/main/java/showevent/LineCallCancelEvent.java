package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineCallCancelEvent {
    private final MessageClientNotifys.ClientNotifyLineCallCancel rsp;

    public LineCallCancelEvent(MessageClientNotifys.ClientNotifyLineCallCancel rsp) {
        this.rsp = rsp;
    }
}
