package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class PKPrepareRspEvent {
    private final MessageClientMessages.ClientPKPrepareRsp rsp;

    public PKPrepareRspEvent(MessageClientMessages.ClientPKPrepareRsp rsp) {
        this.rsp = rsp;
    }
}
