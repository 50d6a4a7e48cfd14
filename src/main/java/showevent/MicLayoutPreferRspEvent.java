package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicLayoutPreferRspEvent {
    private final MessageClientMessages.ClientMicLayoutPreferRsp rsp;

    public MicLayoutPreferRspEvent(MessageClientMessages.ClientMicLayoutPreferRsp rsp) {
        this.rsp = rsp;
    }
}
