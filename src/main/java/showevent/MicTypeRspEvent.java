package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class MicTypeRspEvent {
    private final MessageClientMessages.ClientMicTypeRsp rsp;

    public MicTypeRspEvent(MessageClientMessages.ClientMicTypeRsp rsp) {
        this.rsp = rsp;
    }
}
