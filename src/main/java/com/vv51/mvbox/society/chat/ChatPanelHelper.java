package com.vv51.mvbox.society.chat;

import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;

import controller.ChatInputController;

/** The input panel of the chat: the back key (message 207) closes the soft keyboard first. */
public class ChatPanelHelper implements ChatInputController.MessageHandler {

    private static final int MSG_BACK = 207;

    private final BaseFragmentActivity activity;

    public ChatPanelHelper(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_BACK) {
            activity.hideInputMethod();
        }
    }
}
