package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class BackgroundImageEvent {
    private final MessageClientMessages.ClientSetBackgroundImageRsp rsp;

    public BackgroundImageEvent(MessageClientMessages.ClientSetBackgroundImageRsp rsp) {
        this.rsp = rsp;
    }
}
