package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RoomBroadCastEvent {
    private final MessageClientNotifys.ClientNotifyRoomBroadCast rsp;

    public RoomBroadCastEvent(MessageClientNotifys.ClientNotifyRoomBroadCast rsp) {
        this.rsp = rsp;
    }
}
