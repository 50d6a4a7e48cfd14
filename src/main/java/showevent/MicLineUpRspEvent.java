package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicLineUpRspEvent {
    private final MessageClientMessages.ClientMicLineUpRsp rsp;

    public MicLineUpRspEvent(MessageClientMessages.ClientMicLineUpRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientMicLineUpRsp getRsp() {
        return rsp;
    }
}
