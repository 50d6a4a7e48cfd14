package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class FreeGiftSendRspEvent {
    private final MessageClientMessages.ClientFreeGiftSendRsp rsp;

    public FreeGiftSendRspEvent(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
        this.rsp = rsp;
    }
}
