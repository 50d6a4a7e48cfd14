package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LetInRspEvent {
    private final MessageClientMessages.ClientLetInRsp rsp;

    public LetInRspEvent(MessageClientMessages.ClientLetInRsp rsp) {
        this.rsp = rsp;
    }
}
