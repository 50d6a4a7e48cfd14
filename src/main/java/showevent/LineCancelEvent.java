package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineCancelEvent {
    private final MessageClientNotifys.ClientNotifyLineCancel rsp;

    public LineCancelEvent(MessageClientNotifys.ClientNotifyLineCancel rsp) {
        this.rsp = rsp;
    }
}
