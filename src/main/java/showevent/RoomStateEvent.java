package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RoomStateEvent {
    private final MessageClientNotifys.ClientNotifyRoomState rsp;

    public RoomStateEvent(MessageClientNotifys.ClientNotifyRoomState rsp) {
        this.rsp = rsp;
    }
}
