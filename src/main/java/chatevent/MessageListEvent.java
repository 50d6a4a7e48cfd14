package chatevent;

import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.List;

import events.EventArgs;

/** eChatMessage: the chat messages of one received batch, in the order they came. */
public class MessageListEvent extends EventArgs {

    private final List<ChatMessageInfo> messages;

    public MessageListEvent(List<ChatMessageInfo> messages) {
        this.messages = messages;
    }

    public List<ChatMessageInfo> getMessages() {
        return messages;
    }
}
