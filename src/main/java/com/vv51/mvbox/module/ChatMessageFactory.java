package com.vv51.mvbox.module;

/** Makes the chat message that carries a message of the given type. */
public class ChatMessageFactory {

    public static ChatMessageInfo create(int messageType) {
        ChatMessageInfo info = new ChatMessageInfo();
        info.setMessageType(messageType);
        return info;
    }
}
