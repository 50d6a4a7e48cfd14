package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RoomClosedEvent {
    private final MessageClientNotifys.ClientNotifyRoomClosed rsp;

    public RoomClosedEvent(MessageClientNotifys.ClientNotifyRoomClosed rsp) {
        this.rsp = rsp;
    }
}
