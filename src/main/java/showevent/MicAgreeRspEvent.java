package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicAgreeRspEvent {
    private final MessageClientMessages.ClientMicAgreeRsp rsp;

    public MicAgreeRspEvent(MessageClientMessages.ClientMicAgreeRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientMicAgreeRsp getRsp() {
        return rsp;
    }
}
