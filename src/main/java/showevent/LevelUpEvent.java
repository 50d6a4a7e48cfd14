package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LevelUpEvent {
    private final MessageClientNotifys.ClientNotifyLevelUp rsp;

    public LevelUpEvent(MessageClientNotifys.ClientNotifyLevelUp rsp) {
        this.rsp = rsp;
    }
}
