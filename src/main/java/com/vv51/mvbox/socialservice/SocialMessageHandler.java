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

    /** Which message types (bit 1 << SocialMessageTypeEnum ordinal) handleTypedData takes. */
    void setListenerFlags(int flags);

    /** The create time of the newest chat message handled, 0 before any. */
    long queryLastChatTime();

    /** When the last operation notice was handled, 0 before any. */
    long queryLastNoticeTime();

    /** The time of the last message of the conversation with otherUserId, as stored. */
    long queryLastTime(String otherUserId);

    /** When the last dynamic notification was handled, 0 before any. */
    long queryLastDynamicTime();

    /** handleDynamicMessage, telling whether data was a dynamic notification. */
    SocialSystemFactory.SocialSystemState parseDynamic(String data);

    /** Data of one message type (a SocialMessageTypeEnum ordinal) handled in this process. */
    void handleTypedData(int dataType, String data);

    /** Hands data to the main process, which runs and shows it. */
    void forwardToMainProcess(String data);

    /** Reads the unread dynamics again from storage and shows their notification. */
    void refresh();

    /** Whether the current chat message is kept and shown at once (the program is in the foreground). */
    boolean isNotifyImmediately();

    /** Keeps the current chat message; the notification at the batch's end (updateNotification) shows it. */
    void showNotification();

    /** Keeps the current chat message and shows it now. */
    void dispatchMessage();

    void setAppInForeground(boolean inForeground);
}
