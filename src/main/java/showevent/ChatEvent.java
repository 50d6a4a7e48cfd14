package showevent;

import com.vv51.vvlive.roomproto.MessageClientMessages;

/** Posted on the live show's event bus by ShowMasterImpl. */
public class ChatEvent {
    private final MessageClientMessages.ClientChatRsp rsp;

    public ChatEvent(MessageClientMessages.ClientChatRsp rsp) {
        this.rsp = rsp;
    }
}
