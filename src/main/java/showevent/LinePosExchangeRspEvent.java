package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LinePosExchangeRspEvent {
    private final MessageClientMessages.ClientLinePosExchangeRsp rsp;

    public LinePosExchangeRspEvent(MessageClientMessages.ClientLinePosExchangeRsp rsp) {
        this.rsp = rsp;
    }
}
