package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicMuteTipRspEvent {
    private final MessageClientMessages.ClientMicMuteTipRsp rsp;

    public MicMuteTipRspEvent(MessageClientMessages.ClientMicMuteTipRsp rsp) {
        this.rsp = rsp;
    }
}
