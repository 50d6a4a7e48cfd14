package com.vv51.mvbox.society.chat;

/** The chat's log tag: the chat input boxes log under this class's name. */
public final class ChatMessageTag {

    private ChatMessageTag() {
    }
}
