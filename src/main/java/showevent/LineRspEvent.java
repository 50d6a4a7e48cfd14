package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LineRspEvent {
    private final MessageClientMessages.ClientLineRsp rsp;

    public LineRspEvent(MessageClientMessages.ClientLineRsp rsp) {
        this.rsp = rsp;
    }
}
