package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class FireWorkEvent {
    private final MessageClientNotifys.ClientNotifyFireWork rsp;

    public FireWorkEvent(MessageClientNotifys.ClientNotifyFireWork rsp) {
        this.rsp = rsp;
    }
}
