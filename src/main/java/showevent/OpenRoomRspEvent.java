package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class OpenRoomRspEvent {
    private final MessageClientMessages.ClientOpenRoomRsp rsp;

    public OpenRoomRspEvent(MessageClientMessages.ClientOpenRoomRsp rsp) {
        this.rsp = rsp;
    }
}
