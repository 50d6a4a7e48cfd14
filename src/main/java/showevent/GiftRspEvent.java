package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GiftRspEvent {
    private final MessageClientMessages.ClientGiftRsp rsp;

    public GiftRspEvent(MessageClientMessages.ClientGiftRsp rsp) {
        this.rsp = rsp;
    }
}
