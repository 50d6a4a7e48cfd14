package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineAgreementEvent {
    private final MessageClientNotifys.ClientNotifyLineAgreement rsp;

    public LineAgreementEvent(MessageClientNotifys.ClientNotifyLineAgreement rsp) {
        this.rsp = rsp;
    }
}
