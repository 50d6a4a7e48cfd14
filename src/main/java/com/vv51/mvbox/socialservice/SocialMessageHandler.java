package com.vv51.mvbox.socialservice;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import push.NotifiMessage;

/**
 * Handles the social messages one process receives (SocialSystemFactory.createHandlerSystem):
 * chat messages parsed one at a time (the current message and its sender's conversation), the
 * user's unread dynamics and the notifications they raise.
 */
public interface SocialMessageHandler {

    void setUserMessageInfo(IPCUserMessageInfo userMessageInfo);

    /** Starts a batch of chat messages. */
    void prepareChatMessages();

    /** Parses one chat message of a batch; on SUCCESS it is the current message. */
    SocialSystemFactory.SocialSystemState parseChatMessage(JSONObject json);

    ChatMessageInfo getCurrentChatMessage();

    /** The conversation the current message belongs to, as its sender fields describe it. */
    SocialChatOtherUserInfo getCurrentExtraInfo();

    /** Whether the current message is one not to keep or show. */
    boolean isIgnoredMessage();

    void handleIgnoredMessage();

    /** Shows the notification of the chat messages handled since prepareChatMessages. */
    void updateNotification();

    void handleNotifyMessage(NotifiMessage message);

    /** Starts the handling of a dynamic notification. */
    void prepareDynamicUpdate();

    void handleDynamicMessage(String message);

    void updateDynamicNotification();

    void deleteDynamicNotification(int socialTypeFilter);

    NotRecvDynamic getNotRecvDynamic();

    void setNotRecvDynamic(NotRecvDynamic notRecvDynamic);

    void saveNotRecvDynamic();

    void setNotificationEnable(boolean enable);

    void setNotificationFixed(boolean fixed);

    void setNotificationVisiable(boolean visible, int flag);
}
