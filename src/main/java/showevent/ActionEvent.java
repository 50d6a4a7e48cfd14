package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ActionEvent {
    private final MessageClientNotifys.ClientNotifyAction rsp;

    public ActionEvent(MessageClientNotifys.ClientNotifyAction rsp) {
        this.rsp = rsp;
    }
}
