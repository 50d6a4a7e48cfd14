package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class FreeGiftAddRspEvent {
    private final MessageClientMessages.ClientFreeGiftAddRsp rsp;

    public FreeGiftAddRspEvent(MessageClientMessages.ClientFreeGiftAddRsp rsp) {
        this.rsp = rsp;
    }
}
