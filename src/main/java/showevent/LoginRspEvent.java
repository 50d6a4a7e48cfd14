package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LoginRspEvent {
    private final MessageClientMessages.ClientLoginRsp rsp;

    public LoginRspEvent(MessageClientMessages.ClientLoginRsp rsp) {
        this.rsp = rsp;
    }
}
