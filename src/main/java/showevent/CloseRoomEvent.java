package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class CloseRoomEvent {
    private final MessageClientMessages.ClientCloseRoomRsp rsp;

    public CloseRoomEvent(MessageClientMessages.ClientCloseRoomRsp rsp) {
        this.rsp = rsp;
    }
}
