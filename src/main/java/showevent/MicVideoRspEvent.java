package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicVideoRspEvent {
    private final MessageClientMessages.ClientMicVideoRsp rsp;

    public MicVideoRspEvent(MessageClientMessages.ClientMicVideoRsp rsp) {
        this.rsp = rsp;
    }
}
