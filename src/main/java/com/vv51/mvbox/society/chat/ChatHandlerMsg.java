package com.vv51.mvbox.society.chat;

/** The messages of the chat screen's loop (controller.ChatInputController). */
public final class ChatHandlerMsg {

    /** Show the chat's messages again. */
    public static final int REFRESH = 1;

    private ChatHandlerMsg() {
    }
}
