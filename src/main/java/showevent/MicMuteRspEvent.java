package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicMuteRspEvent {
    private final MessageClientMessages.ClientMicMuteRsp rsp;

    public MicMuteRspEvent(MessageClientMessages.ClientMicMuteRsp rsp) {
        this.rsp = rsp;
    }
}
