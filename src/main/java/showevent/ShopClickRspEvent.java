package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ShopClickRspEvent {
    private final MessageClientMessages.ClientShopClickRsp rsp;

    public ShopClickRspEvent(MessageClientMessages.ClientShopClickRsp rsp) {
        this.rsp = rsp;
    }
}
