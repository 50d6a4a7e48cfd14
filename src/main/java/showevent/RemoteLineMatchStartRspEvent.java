package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMatchStartRspEvent {
    private final MessageClientMessages.ClientRemoteLineMatchStartRsp rsp;

    public RemoteLineMatchStartRspEvent(MessageClientMessages.ClientRemoteLineMatchStartRsp rsp) {
        this.rsp = rsp;
    }
}
