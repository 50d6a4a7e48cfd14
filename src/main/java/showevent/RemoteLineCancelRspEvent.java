package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineCancelRspEvent {
    private final MessageClientMessages.ClientRemoteLineCancelRsp rsp;

    public RemoteLineCancelRspEvent(MessageClientMessages.ClientRemoteLineCancelRsp rsp) {
        this.rsp = rsp;
    }
}
