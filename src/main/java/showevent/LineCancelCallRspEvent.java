package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineCancelCallRspEvent {
    private final MessageClientMessages.ClientLineCancelCallRsp rsp;

    public LineCancelCallRspEvent(MessageClientMessages.ClientLineCancelCallRsp rsp) {
        this.rsp = rsp;
    }
}
