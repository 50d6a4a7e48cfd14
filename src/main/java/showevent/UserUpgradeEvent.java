package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class UserUpgradeEvent {
    private final MessageClientNotifys.ClientNotifyUserUpgrade rsp;

    public UserUpgradeEvent(MessageClientNotifys.ClientNotifyUserUpgrade rsp) {
        this.rsp = rsp;
    }
}
