package showevent;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ShopClickEvent {
    private final MessageClientNotifys.ClientNotifyShopClick rsp;

    public ShopClickEvent(MessageClientNotifys.ClientNotifyShopClick rsp) {
        this.rsp = rsp;
    }
}
