package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ShareRspEvent {
    private final MessageClientMessages.ClientShareRsp rsp;

    public ShareRspEvent(MessageClientMessages.ClientShareRsp rsp) {
        this.rsp = rsp;
    }
}
