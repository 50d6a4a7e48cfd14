package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKCancelRspEvent {
    private final MessageClientMessages.ClientRemoteLinePKCancelRsp rsp;

    public RemoteLinePKCancelRspEvent(MessageClientMessages.ClientRemoteLinePKCancelRsp rsp) {
        this.rsp = rsp;
    }
}
