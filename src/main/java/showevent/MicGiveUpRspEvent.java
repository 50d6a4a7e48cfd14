package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicGiveUpRspEvent {
    private final MessageClientMessages.ClientMicGiveUpRsp rsp;

    public MicGiveUpRspEvent(MessageClientMessages.ClientMicGiveUpRsp rsp) {
        this.rsp = rsp;
    }
}
