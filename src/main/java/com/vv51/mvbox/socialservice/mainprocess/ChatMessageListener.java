package com.vv51.mvbox.socialservice.mainprocess;

import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.List;

/**
 * A request for a page of a conversation's messages (ISocialServiceManager.queryChatMessageList):
 * up to limit messages older than chatInfo (chatInfo itself too when isCacheLastMessage), handed to
 * the callback.
 */
public class ChatMessageListener {

    public interface Callback {
        void onResult(List<ChatMessageInfo> messages);
    }

    private final ChatMessageInfo chatInfo;
    private final boolean cacheLastMessage;
    private final int limit;
    private final Callback callback;

    public ChatMessageListener(ChatMessageInfo chatInfo, boolean cacheLastMessage, int limit, Callback callback) {
        this.chatInfo = chatInfo;
        this.cacheLastMessage = cacheLastMessage;
        this.limit = limit;
        this.callback = callback;
    }

    public ChatMessageInfo getChatInfo() {
        return chatInfo;
    }

    public boolean isCacheLastMessage() {
        return cacheLastMessage;
    }

    public int getLimit() {
        return limit;
    }

    public Callback getCallback() {
        return callback;
    }
}
