package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ActionToRoomEvent {
    private final MessageClientNotifys.ClientNotifyActionToRoom rsp;

    public ActionToRoomEvent(MessageClientNotifys.ClientNotifyActionToRoom rsp) {
        this.rsp = rsp;
    }
}
