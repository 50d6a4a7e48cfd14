package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class SendRedPacketRspEvent {
    private final MessageClientMessages.ClientSendRedPacketRsp rsp;

    public SendRedPacketRspEvent(MessageClientMessages.ClientSendRedPacketRsp rsp) {
        this.rsp = rsp;
    }
}
