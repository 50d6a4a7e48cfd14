package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GiftSendEndRspEvent {
    private final MessageClientMessages.ClientGiftSendEndRsp rsp;

    public GiftSendEndRspEvent(MessageClientMessages.ClientGiftSendEndRsp rsp) {
        this.rsp = rsp;
    }
}
