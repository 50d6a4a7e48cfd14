package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class PKStopRspEvent {
    private final MessageClientMessages.ClientPKStopRsp rsp;

    public PKStopRspEvent(MessageClientMessages.ClientPKStopRsp rsp) {
        this.rsp = rsp;
    }
}
