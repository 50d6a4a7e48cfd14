package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class AnchorStateEvent {
    private final MessageClientNotifys.ClientNotifyAnchorState rsp;

    public AnchorStateEvent(MessageClientNotifys.ClientNotifyAnchorState rsp) {
        this.rsp = rsp;
    }
}
