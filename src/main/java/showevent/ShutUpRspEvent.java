package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ShutUpRspEvent {
    private final MessageClientMessages.ClientShutUpRsp rsp;

    public ShutUpRspEvent(MessageClientMessages.ClientShutUpRsp rsp) {
        this.rsp = rsp;
    }
}
