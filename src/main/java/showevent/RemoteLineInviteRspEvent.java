package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineInviteRspEvent {
    private final MessageClientMessages.ClientRemoteLineInviteRsp rsp;

    public RemoteLineInviteRspEvent(MessageClientMessages.ClientRemoteLineInviteRsp rsp) {
        this.rsp = rsp;
    }
}
