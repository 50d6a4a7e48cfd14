package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicInviteRspEvent {
    private final MessageClientMessages.ClientMicInviteRsp rsp;

    public MicInviteRspEvent(MessageClientMessages.ClientMicInviteRsp rsp) {
        this.rsp = rsp;
    }
}
