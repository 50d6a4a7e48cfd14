package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class UpdateInfoEvent {
    private final MessageClientNotifys.ClientNotifyUpdateInfo rsp;

    public UpdateInfoEvent(MessageClientNotifys.ClientNotifyUpdateInfo rsp) {
        this.rsp = rsp;
    }
}
