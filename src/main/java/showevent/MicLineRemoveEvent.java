package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicLineRemoveEvent {
    private final MessageClientNotifys.ClientNotifyMicLineRemove rsp;

    public MicLineRemoveEvent(MessageClientNotifys.ClientNotifyMicLineRemove rsp) {
        this.rsp = rsp;
    }
}
