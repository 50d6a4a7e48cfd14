package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class DeleteAdminEvent {
    private final MessageClientMessages.ClientDeleteAdminRsp rsp;

    public DeleteAdminEvent(MessageClientMessages.ClientDeleteAdminRsp rsp) {
        this.rsp = rsp;
    }
}
