package com.vv51.mvbox.society.chat;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import java.util.ArrayList;
import java.util.List;

import controller.ChatInputController;

/**
 * The messages of the open chat, as the social service holds them. Opening the chat hands the
 * service the other user the page was started with ("to_user_info"), so that the service reads
 * that conversation and sends to that user; the list shows the conversation again whenever the
 * service reports a message stored or its send state changed. Opened on a stored message (from the
 * search history), the list starts there.
 */
public class AccompanyPresenterImpl implements ChatInputController.MessageHandler, ISocialServiceManager.ChatCallback {

    private final BaseFragmentActivity activity;
    private final ChatMessageInfo startMessage;
    private final List<ChatMessageInfo> messages = new ArrayList<>();
    private final ArrayAdapter<ChatMessageInfo> adapter;

    public AccompanyPresenterImpl(BaseFragmentActivity activity, ChatMessageInfo startMessage) {
        this.activity = activity;
        this.startMessage = startMessage;
        adapter = new ArrayAdapter<ChatMessageInfo>(activity, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getContent());
                return row;
            }
        };
        ListView list = activity.findViewById(R.id.lv_chat_message);
        list.setAdapter(adapter);
        ISocialServiceManager socialService = socialService();
        SocialChatOtherUserInfo otherUser = (SocialChatOtherUserInfo) activity.getIntent().getSerializableExtra("to_user_info");
        if (socialService != null && otherUser != null) {
            socialService.setOnChatCallback(this);
            socialService.switchingChatForeground(otherUser, (all, sent) -> reloadData(true));
        }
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
        if (now != null) {
            messages.clear();
            int start = startMessage == null ? 0 : Math.max(0, now.indexOf(startMessage));
            messages.addAll(now.subList(start, now.size()));
        }
        adapter.notifyDataSetChanged();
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
        View focus = activity.getCurrentFocus();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && focus != null) {
            int[] loc = new int[2];
            focus.getLocationOnScreen(loc);
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x < loc[0] || x > loc[0] + focus.getWidth() || y < loc[1] || y > loc[1] + focus.getHeight()) {
                activity.hideInputMethod();
            }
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

    @Override
    public void onQueryHistory(List<ChatMessageInfo> chatMessageInfos) {
        reloadData(false);
    }

    @Override
    public void onInsertSend() {
        reloadData(false);
    }

    @Override
    public void onUpdateSend() {
        reloadData(false);
    }

    @Override
    public void onUpdateSend(int status, ChatMessageInfo chatMessageInfo) {
    }

    @Override
    public void onUpdateSend(int status, List<ChatMessageInfo> lists) {
    }
}
