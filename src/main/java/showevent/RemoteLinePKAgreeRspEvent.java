package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKAgreeRspEvent {
    private final MessageClientMessages.ClientRemoteLinePKAgreeRsp rsp;

    public RemoteLinePKAgreeRspEvent(MessageClientMessages.ClientRemoteLinePKAgreeRsp rsp) {
        this.rsp = rsp;
    }
}
