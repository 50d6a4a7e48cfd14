package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineAgreementRspEvent {
    private final MessageClientMessages.ClientLineAgreementRsp rsp;

    public LineAgreementRspEvent(MessageClientMessages.ClientLineAgreementRsp rsp) {
        this.rsp = rsp;
    }
}
