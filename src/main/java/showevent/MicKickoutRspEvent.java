package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicKickoutRspEvent {
    private final MessageClientMessages.ClientMicKickoutRsp rsp;

    public MicKickoutRspEvent(MessageClientMessages.ClientMicKickoutRsp rsp) {
        this.rsp = rsp;
    }
}
