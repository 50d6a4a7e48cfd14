package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class FollowRspEvent {
    private final MessageClientMessages.ClientFollowRsp rsp;

    public FollowRspEvent(MessageClientMessages.ClientFollowRsp rsp) {
        this.rsp = rsp;
    }
}
