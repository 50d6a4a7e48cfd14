package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GiftGroupSendEndEvent {
    private final MessageClientMessages.ClientGiftSendEndXRsp rsp;

    public GiftGroupSendEndEvent(MessageClientMessages.ClientGiftSendEndXRsp rsp) {
        this.rsp = rsp;
    }
}
