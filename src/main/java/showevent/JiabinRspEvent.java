package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class JiabinRspEvent {
    private final MessageClientMessages.ClientJiabinRsp rsp;

    public JiabinRspEvent(MessageClientMessages.ClientJiabinRsp rsp) {
        this.rsp = rsp;
    }
}
