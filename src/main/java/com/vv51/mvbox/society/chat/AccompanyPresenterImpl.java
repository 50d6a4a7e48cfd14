package com.vv51.mvbox.society.chat;

import android.os.Message;
import android.view.MotionEvent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import java.util.ArrayList;
import java.util.List;

import controller.ChatInputController;

/**
 * The messages of the open chat, as the social service holds them. Opened on a stored message
 * (from the search history), the list starts there.
 */
public class AccompanyPresenterImpl implements ChatInputController.MessageHandler {

    private final BaseFragmentActivity activity;
    private final ChatMessageInfo startMessage;
    private final List<ChatMessageInfo> messages = new ArrayList<>();

    public AccompanyPresenterImpl(BaseFragmentActivity activity, ChatMessageInfo startMessage) {
        this.activity = activity;
        this.startMessage = startMessage;
    }

    private ISocialServiceManager socialService() {
        return activity.getServiceProvider(ISocialServiceManager.class);
    }

    /** clear: drop the messages shown before reading them again. */
    public void reloadData(boolean clear) {
        if (clear) {
            messages.clear();
        }
        ISocialServiceManager socialService = socialService();
        List<ChatMessageInfo> now = socialService == null ? null : socialService.getNowChatMessageInfos();
        if (now == null) {
            return;
        }
        messages.clear();
        int start = startMessage == null ? 0 : Math.max(0, now.indexOf(startMessage));
        messages.addAll(now.subList(start, now.size()));
    }

    /** Asks the service for the chat's newest messages. */
    public void updateData() {
        ISocialServiceManager socialService = socialService();
        if (socialService != null) {
            socialService.update();
        }
    }

    public void clearMessages() {
        messages.clear();
    }

    /** A touch outside the input box closes the soft keyboard. */
    public void dispatchTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && activity.getCurrentFocus() == null) {
            activity.hideInputMethod();
        }
    }

    public void onStop() {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ChatHandlerMsg.REFRESH) {
            reloadData(false);
        }
    }
}
