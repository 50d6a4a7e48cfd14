package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class RemoteLineMuteEvent {
    private final MessageClientMessages.ClientRemoteLineMuteRsp rsp;

    public RemoteLineMuteEvent(MessageClientMessages.ClientRemoteLineMuteRsp rsp) {
        this.rsp = rsp;
    }
}
