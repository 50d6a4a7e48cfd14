package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class WebEvent {
    private final MessageClientNotifys.ClientNotifyWEB rsp;

    public WebEvent(MessageClientNotifys.ClientNotifyWEB rsp) {
        this.rsp = rsp;
    }
}
