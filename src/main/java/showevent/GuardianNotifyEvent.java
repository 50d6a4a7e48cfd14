package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GuardianNotifyEvent {
    private final MessageClientNotifys.ClientGuardianNotify rsp;

    public GuardianNotifyEvent(MessageClientNotifys.ClientGuardianNotify rsp) {
        this.rsp = rsp;
    }
}
