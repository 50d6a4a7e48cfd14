package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class EmojiEvent {
    private final MessageClientMessages.ClientEmojiRsp rsp;

    public EmojiEvent(MessageClientMessages.ClientEmojiRsp rsp) {
        this.rsp = rsp;
    }
}
