package chatevent;

import com.vv51.mvbox.module.ChatMessageInfo;

import events.EventArgs;

/** eChatMessageChange: a sent chat message whose state was saved. */
public class ChatMessageChangeEvent extends EventArgs {

    private final ChatMessageInfo message;

    public ChatMessageChangeEvent(ChatMessageInfo message) {
        this.message = message;
    }

    public ChatMessageInfo getMessage() {
        return message;
    }
}
