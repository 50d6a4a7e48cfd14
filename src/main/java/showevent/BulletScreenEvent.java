package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class BulletScreenEvent {
    private final MessageClientMessages.ClientBulletScreenRsp rsp;

    public BulletScreenEvent(MessageClientMessages.ClientBulletScreenRsp rsp) {
        this.rsp = rsp;
    }
}
