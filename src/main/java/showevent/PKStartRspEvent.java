package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class PKStartRspEvent {
    private final MessageClientMessages.ClientPKStartRsp rsp;

    public PKStartRspEvent(MessageClientMessages.ClientPKStartRsp rsp) {
        this.rsp = rsp;
    }
}
