package com.vv51.mvbox.society.chat;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import controller.ChatInputController;
import viewaction.ChorusView;

/**
 * The text input of a page. On the chat (sendButton true) its send button hands the text to the
 * chat's presenter and, with clearAfterSend, empties the box; on other pages it only takes part
 * in the page's views.
 */
public class ChatMessageHelper extends ChorusView implements ChatInputController.MessageHandler {

    private final boolean sendButton;
    private final boolean clearAfterSend;
    private ChatPresenter presenter;

    public ChatMessageHelper(BaseFragmentActivity activity, boolean sendButton, boolean clearAfterSend) {
        super(activity);
        this.sendButton = sendButton;
        this.clearAfterSend = clearAfterSend;
        if (sendButton) {
            View send = activity.findViewById(R.id.btn_my_chat_send);
            if (send != null) {
                send.setOnClickListener(v -> onSend());
            }
        }
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    private void onSend() {
        EditText input = activity.findViewById(R.id.et_my_chat_input);
        String text = input.getText().toString();
        if (presenter == null || text.trim().isEmpty()) {
            return;
        }
        presenter.sendText(text);
        if (clearAfterSend) {
            input.setText("");
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public int getViewId() {
        return sendButton ? R.id.et_my_chat_input : View.NO_ID;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void release() {
    }

    @Override
    public void onAction(int code) {
    }

    @Override
    public void onMessage(Message message) {
    }
}
