package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class LightUpRspEvent {
    private final MessageClientMessages.ClientLightUpRsp rsp;

    public LightUpRspEvent(MessageClientMessages.ClientLightUpRsp rsp) {
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientLightUpRsp getRsp() {
        return rsp;
    }
}
