package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class UserChatEvent {
    private final MessageClientNotifys.ClientNotifyUserChat rsp;

    public UserChatEvent(MessageClientNotifys.ClientNotifyUserChat rsp) {
        this.rsp = rsp;
    }
}
