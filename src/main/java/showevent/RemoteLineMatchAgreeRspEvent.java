package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchAgreeRspEvent {
    private final MessageClientMessages.ClientRemoteLineMatchAgreeRsp rsp;

    public RemoteLineMatchAgreeRspEvent(MessageClientMessages.ClientRemoteLineMatchAgreeRsp rsp) {
        this.rsp = rsp;
    }
}
