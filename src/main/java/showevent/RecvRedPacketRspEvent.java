package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RecvRedPacketRspEvent {
    private final MessageClientMessages.ClientRecvRedPacketRsp rsp;

    public RecvRedPacketRspEvent(MessageClientMessages.ClientRecvRedPacketRsp rsp) {
        this.rsp = rsp;
    }
}
