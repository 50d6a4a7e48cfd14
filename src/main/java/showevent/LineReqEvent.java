package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineReqEvent {
    private final MessageClientNotifys.ClientNotifyLineReq rsp;

    public LineReqEvent(MessageClientNotifys.ClientNotifyLineReq rsp) {
        this.rsp = rsp;
    }
}
