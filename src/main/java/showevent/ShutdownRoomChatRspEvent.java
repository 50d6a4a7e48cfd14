package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ShutdownRoomChatRspEvent {
    private final MessageClientMessages.ClientShutdownRoomChatRsp rsp;

    public ShutdownRoomChatRspEvent(MessageClientMessages.ClientShutdownRoomChatRsp rsp) {
        this.rsp = rsp;
    }
}
