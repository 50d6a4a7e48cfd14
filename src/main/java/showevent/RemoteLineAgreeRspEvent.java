package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineAgreeRspEvent {
    private final MessageClientMessages.ClientRemoteLineAgreeRsp rsp;

    public RemoteLineAgreeRspEvent(MessageClientMessages.ClientRemoteLineAgreeRsp rsp) {
        this.rsp = rsp;
    }
}
