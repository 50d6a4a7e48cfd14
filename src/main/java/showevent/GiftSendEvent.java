package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class GiftSendEvent {
    private final MessageClientNotifys.ClientNotifyGiftSend rsp;

    public GiftSendEvent(MessageClientNotifys.ClientNotifyGiftSend rsp) {
        this.rsp = rsp;
    }
}
