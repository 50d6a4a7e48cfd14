package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class PackGiftRspEvent {
    private final MessageClientMessages.ClientPackGiftRsp rsp;

    public PackGiftRspEvent(MessageClientMessages.ClientPackGiftRsp rsp) {
        this.rsp = rsp;
    }
}
