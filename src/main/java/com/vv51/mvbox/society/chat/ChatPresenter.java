package com.vv51.mvbox.society.chat;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ChatPoi;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.util.DateTimeUtil;

import controller.ChatInputController;
import rx.android.schedulers.AndroidSchedulers;
import video.MessageVideoHelper;

/**
 * The chat screen's main presenter: sends what the user writes or picks to the other user through
 * the social service, and asks the service for the chat's messages again when they changed.
 */
public class ChatPresenter implements ChatInputController.MessageHandler, MessageVideoHelper.Listener {

    /** The message type of a location (its extra content is the place as JSON). */
    private static final int MESSAGE_TYPE_LOCATION = 46;
    /** A gift of the gift panel was sent. */
    private static final int MSG_GIFT_SENT = 1032;

    private BaseFragmentActivity activity;
    private final ChatMessageInfo messageInfo;
    private final ISocialServiceManager socialService;

    public ChatPresenter(BaseFragmentActivity activity, ChatMessageInfo messageInfo) {
        this.activity = activity;
        this.messageInfo = messageInfo;
        this.socialService = activity.getServiceProvider(ISocialServiceManager.class);
    }

    private SocialChatOtherUserInfo otherUser() {
        return socialService == null ? null : socialService.getNowOtherUserInfo();
    }

    /** Sends a text message to the other user of the chat. */
    public void sendText(String text) {
        ChatMessageInfo info = new ChatMessageInfo();
        info.setContent(text);
        send(info);
    }

    public void sendLocation(ChatPoi chatPoi) {
        ChatMessageInfo info = new ChatMessageInfo();
        info.setMessageType(MESSAGE_TYPE_LOCATION);
        info.setExtraContent(JSON.toJSONString(chatPoi));
        send(info);
    }

    /**
     * Stores the message as sending in the open conversation, then sends it to the server; the
     * server's answer marks it sent (with the server's order) or failed.
     */
    private void send(ChatMessageInfo info) {
        SocialChatOtherUserInfo otherUser = otherUser();
        if (otherUser == null) {
            return;
        }
        long now = System.currentTimeMillis();
        info.setUserId(activity.getServiceProvider(LoginManager.class).getStringLoginAccountID());
        info.setOtherUserId(otherUser.getToUserId());
        info.setWhoSend(0);
        info.setSendOk(1);
        info.setNotRead(0);
        info.setCreateTime(now);
        socialService.sendChatMessageToUser(otherUser, info);
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getSendChatMessageInfoRsp(info.getUserId(), info.getOtherUserId(), info.getContent(), "",
                        info.getExtraContent(), info.getMessageType(), 2, DateTimeUtil.formatTime(now), now)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    info.setMsgOrder(rsp.getMsgOrder());
                    info.setSendOk(0);
                    socialService.updateSend(info);
                }, error -> {
                    info.setSendOk(2);
                    socialService.updateSend(info);
                });
    }

    /** The picture or video picked (request 10012) has been sent by the picker: show the chat again. */
    public void handleActivityResult() {
        refresh();
    }

    private void refresh() {
        if (socialService != null) {
            socialService.update();
        }
    }

    /** Shows the do-not-disturb icon when the other user's messages are muted. */
    public void updateDisturbIcon(View disturbIcon, String toUserId) {
        SocialChatOtherUserInfo otherUser = socialService == null ? null
                : socialService.getSocialChatOtherUserInfo(Long.parseLong(toUserId));
        disturbIcon.setVisibility(otherUser != null && otherUser.getDisturb() != 0 ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
        refresh();
    }

    public void detach(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_GIFT_SENT) {
            refresh();
        }
    }

    @Override
    public void onVideoMessageChanged() {
        refresh();
    }
}
