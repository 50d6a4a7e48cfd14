package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class JiaBinGiftSwitchEvent {
    private final MessageClientMessages.ClientJiaBinGiftSwitchRsp rsp;

    public JiaBinGiftSwitchEvent(MessageClientMessages.ClientJiaBinGiftSwitchRsp rsp) {
        this.rsp = rsp;
    }
}
