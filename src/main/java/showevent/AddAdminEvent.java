package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class AddAdminEvent {
    private final MessageClientMessages.ClientAddAdminRsp rsp;

    public AddAdminEvent(MessageClientMessages.ClientAddAdminRsp rsp) {
        this.rsp = rsp;
    }
}
