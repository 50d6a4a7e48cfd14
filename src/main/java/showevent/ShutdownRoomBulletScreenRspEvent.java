package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ShutdownRoomBulletScreenRspEvent {
    private final MessageClientMessages.ClientShutdownRoomBulletScreenRsp rsp;

    public ShutdownRoomBulletScreenRspEvent(MessageClientMessages.ClientShutdownRoomBulletScreenRsp rsp) {
        this.rsp = rsp;
    }
}
