package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLinePKInviteRspEvent {
    private final MessageClientMessages.ClientRemoteLinePKInviteRsp rsp;

    public RemoteLinePKInviteRspEvent(MessageClientMessages.ClientRemoteLinePKInviteRsp rsp) {
        this.rsp = rsp;
    }
}
