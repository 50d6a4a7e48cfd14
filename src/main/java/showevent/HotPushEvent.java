package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class HotPushEvent {
    private final MessageClientNotifys.ClientNotifyHotPush rsp;

    public HotPushEvent(MessageClientNotifys.ClientNotifyHotPush rsp) {
        this.rsp = rsp;
    }
}
