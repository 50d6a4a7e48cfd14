package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicShowPosRspEvent {
    private final MessageClientMessages.ClientMicShowPosRsp rsp;

    public MicShowPosRspEvent(MessageClientMessages.ClientMicShowPosRsp rsp) {
        this.rsp = rsp;
    }
}
