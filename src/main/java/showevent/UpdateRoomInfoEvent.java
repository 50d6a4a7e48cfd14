package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class UpdateRoomInfoEvent {
    private final MessageClientNotifys.ClientNotifyUpdateRoomInfo rsp;

    public UpdateRoomInfoEvent(MessageClientNotifys.ClientNotifyUpdateRoomInfo rsp) {
        this.rsp = rsp;
    }
}
