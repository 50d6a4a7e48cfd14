package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class KickoutRspEvent {
    private final MessageClientMessages.ClientKickoutRsp rsp;

    public KickoutRspEvent(MessageClientMessages.ClientKickoutRsp rsp) {
        this.rsp = rsp;
    }
}
