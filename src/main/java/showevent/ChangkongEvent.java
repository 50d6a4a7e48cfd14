package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ChangkongEvent {
    private final MessageClientMessages.ClientChangkongRsp rsp;

    public ChangkongEvent(MessageClientMessages.ClientChangkongRsp rsp) {
        this.rsp = rsp;
    }
}
