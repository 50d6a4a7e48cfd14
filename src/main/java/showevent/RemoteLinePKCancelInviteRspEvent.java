package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKCancelInviteRspEvent {
    private final MessageClientMessages.ClientRemoteLinePKCancelInviteRsp rsp;

    public RemoteLinePKCancelInviteRspEvent(MessageClientMessages.ClientRemoteLinePKCancelInviteRsp rsp) {
        this.rsp = rsp;
    }
}
