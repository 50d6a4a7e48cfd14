/*
 * Handles the social messages one process receives, using the storage and notification service
 * that SocialSystemFactory provides for one system kind. handleTypedData is the main entry point
 * and filters each message by its listener bit. A dynamic adds one unread, is saved and raises a
 * notification; a chat batch is parsed entry by entry, kept messages are stored and the last one
 * kept is notified; any other type is handled as an operator notice. Between calls the handler
 * keeps the current chat message, a cached unread-dynamics record and the last chat, notice and
 * dynamic times. Storage and the notification service are each null-checked at every use.
 */
package com.vv51.mvbox.socialservice;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;

import java.util.Collections;

import logging.Logger;
import push.NotifiMessage;
import socialstorage.SocialMessageStorage;

/**
 * The SocialMessageHandler of one process: the unread dynamics are kept in that process's
 * storage and the notifications go through its notification system.
 */
public class SocialMessageHandlerImpl implements SocialMessageHandler {

    private final Logger logger = Logger.create(SocialMessageHandlerImpl.class);
    private final SocialMessageStorage storage;
    private final NotificationService notificationService;
    private IPCUserMessageInfo userMessageInfo;
    /**
     * Loaded lazily by getNotRecvDynamic; null means the record is read again from storage on the
     * next use.
     */
    private NotRecvDynamic notRecvDynamic;
    /**
     * Together with currentExtraInfo and currentIgnored, this holds the chat message being
     * handled; parseChatMessage sets all three and prepareChatMessages clears them.
     */
    private ChatMessageInfo currentChatMessage;
    private SocialChatOtherUserInfo currentExtraInfo;
    private boolean currentIgnored;
    private NotifiMessageArgs chatNotification;
    private NotifiMessageArgs dynamicNotification;
    private final Context context;
    /**
     * A bit mask of the message types handleTypedData accepts, where bit n stands for ordinal n;
     * the default sets the low 28 bits, so ordinals 0 to 27 pass.
     */
    private int listenerFlags = 0x0FFFFFFF;
    private boolean appInForeground;
    /**
     * The largest create time of any chat message kept; it never goes down.
     */
    private long lastChatTime;
    private long lastNoticeTime;
    private long lastDynamicTime;

    /** The broadcast that carries a subprocess's data to the main process (extra "data"). */
    public static final String ACTION_MAIN_PROCESS_MESSAGE = "com.vv51.mvbox.socialservice.MAIN_PROCESS_MESSAGE";

    /**
     * Both collaborators come from the factory for the given system kind, and the rest of the
     * class treats either one as possibly null.
     */
    public SocialMessageHandlerImpl(Context context, SocialSystemFactory.SocialMessageHandlerSystemEnum systemEnum) {
        this.context = context;
        SocialSystemFactory factory = SocialSystemFactory.getInstance(context);
        storage = factory.createStorage(systemEnum);
        notificationService = factory.createNotificationSystem(systemEnum);
    }

    @Override
    public void setUserMessageInfo(IPCUserMessageInfo userMessageInfo) {
        this.userMessageInfo = userMessageInfo;
        // A new user drops the cached unread record, so the next read loads that user's record
        // instead of the previous user's.
        notRecvDynamic = null;
    }

    private String userId() {
        // Without user info, storage is queried with an empty user id.
        return userMessageInfo == null ? "" : userMessageInfo.getUserId();
    }

    @Override
    public void prepareChatMessages() {
        currentChatMessage = null;
        currentExtraInfo = null;
        currentIgnored = false;
        chatNotification = null;
    }

    @Override
    public SocialSystemFactory.SocialSystemState parseChatMessage(JSONObject json) {
        try {
            ChatMessageInfo message = new ChatMessageInfo();
            message.initFromJson(json);
            SocialChatOtherUserInfo extraInfo = new SocialChatOtherUserInfo();
            extraInfo.initFromJson(json);
            // The current state is set only after both objects have parsed, so a failure leaves
            // the previous current message in place.
            currentChatMessage = message;
            currentExtraInfo = extraInfo;
            // When the "ignored" key is missing, getBooleanValue reads it as false.
            currentIgnored = json.getBooleanValue("ignored");
            return SocialSystemFactory.SocialSystemState.SUCCESS;
        } catch (Exception e) {
            logger.error("parseChatMessage " + e);
            return SocialSystemFactory.SocialSystemState.ERR_INVALID_DATA;
        }
    }

    @Override
    public ChatMessageInfo getCurrentChatMessage() {
        return currentChatMessage;
    }

    @Override
    public SocialChatOtherUserInfo getCurrentExtraInfo() {
        return currentExtraInfo;
    }

    @Override
    public boolean isIgnoredMessage() {
        return currentIgnored;
    }

    @Override
    public void handleIgnoredMessage() {
        // Expects a current message, as keepCurrentMessage guarantees before calling it; the
        // message is then dropped so it is neither stored nor notified.
        logger.info("ignored chat message from " + currentChatMessage.getOtherUserId());
        currentChatMessage = null;
    }

    @Override
    public void updateNotification() {
        // Only the current message is notified; for a batch, handleTypedData first restores the
        // last kept message before calling this.
        if (currentChatMessage == null || notificationService == null) {
            return;
        }
        chatNotification = new NotifiMessageArgs();
        chatNotification.setUserID(currentChatMessage.getOtherUserId());
        chatNotification.setTitle(currentExtraInfo == null ? "" : currentExtraInfo.getNickName());
        chatNotification.setContent(currentChatMessage.getContent());
        // The create time is sent as a decimal string.
        chatNotification.setTime(String.valueOf(currentChatMessage.getCreateTime()));
        notificationService.updateDynamicNotification(chatNotification);
    }

    @Override
    public void handleNotifyMessage(NotifiMessage message) {
        // The notice time moves forward even for ignored notices, which are not shown.
        lastNoticeTime = System.currentTimeMillis();
        if (!message.isIgnored() && notificationService != null) {
            notificationService.showOperatorMessage(message);
        }
    }

    @Override
    public void prepareDynamicUpdate() {
        dynamicNotification = null;
    }

    /** Each dynamic notification is one more unread dynamic. */
    @Override
    public void handleDynamicMessage(String message) {
        try {
            NotifiMessage dynamic = new NotifiMessage();
            dynamic.parse(JSON.parseObject(message));
            // Only the cached record's count goes up here, and saveNotRecvDynamic is what persists
            // it; a parse failure stops before this line, leaving both the count and the
            // notification unchanged.
            NotRecvDynamic unread = getNotRecvDynamic();
            unread.setTotalCount(unread.getTotalCount() + 1);
            lastDynamicTime = System.currentTimeMillis();
            dynamicNotification = new NotifiMessageArgs();
            dynamicNotification.setUserID(userId());
            dynamicNotification.setTitle(dynamic.getTitle());
            dynamicNotification.setContent(dynamic.getContent());
            dynamicNotification.setPayload(dynamic.getPayload());
            dynamicNotification.setSocialMessageType(dynamic.getType());
        } catch (Exception e) {
            logger.error("handleDynamicMessage " + e);
        }
    }

    @Override
    public void updateDynamicNotification() {
        if (dynamicNotification != null && notificationService != null) {
            notificationService.updateDynamicNotification(dynamicNotification);
        }
    }

    @Override
    public void deleteDynamicNotification(int socialTypeFilter) {
        if (notificationService != null) {
            notificationService.cancelNotifications(socialTypeFilter);
        }
    }

    @Override
    public NotRecvDynamic getNotRecvDynamic() {
        if (notRecvDynamic == null) {
            NotRecvDynamic saved = storage == null ? null : storage.queryNotRecvDynamic(userId());
            // When nothing is saved a fresh record is made, so this method never returns null.
            notRecvDynamic = saved != null ? saved : new NotRecvDynamic();
        }
        return notRecvDynamic;
    }

    @Override
    public void setNotRecvDynamic(NotRecvDynamic notRecvDynamic) {
        this.notRecvDynamic = notRecvDynamic;
        saveNotRecvDynamic();
    }

    @Override
    public void saveNotRecvDynamic() {
        // Tries an update first and inserts only when the update reports failure; for example, a
        // user's first dynamic has no stored row, so the update returns false and the record is
        // inserted.
        if (storage != null && !storage.updateNotRecvDynamic(getNotRecvDynamic())) {
            storage.insertNotRecvDynamic(getNotRecvDynamic());
        }
    }

    @Override
    public void setNotificationEnable(boolean enable) {
        if (notificationService != null) {
            notificationService.setNotificationEnable(enable);
        }
    }

    @Override
    public void setNotificationFixed(boolean fixed) {
        if (notificationService != null) {
            notificationService.setNotificationFixed(fixed);
        }
    }

    /** Hiding takes the given notifications down. */
    @Override
    public void setNotificationVisiable(boolean visible, int flag) {
        // Showing does nothing here; only hiding has an effect, and it cancels the types given in
        // flag.
        if (!visible && notificationService != null) {
            notificationService.cancelNotifications(flag);
        }
    }

    @Override
    public void setListenerFlags(int flags) {
        listenerFlags = flags;
    }

    @Override
    public long queryLastChatTime() {
        return lastChatTime;
    }

    @Override
    public long queryLastNoticeTime() {
        return lastNoticeTime;
    }

    @Override
    public long queryLastTime(String otherUserId) {
        return storage == null ? 0 : storage.queryChatOtherUserInfoLastTime(userId(), otherUserId);
    }

    @Override
    public long queryLastDynamicTime() {
        return lastDynamicTime;
    }

    @Override
    public SocialSystemFactory.SocialSystemState parseDynamic(String data) {
        try {
            // Data that cannot be parsed, or that parses to JSON null, is rejected before the
            // unread count is touched.
            if (JSON.parseObject(data) == null) {
                return SocialSystemFactory.SocialSystemState.ERR_INVALID_DATA;
            }
        } catch (Exception e) {
            logger.error("parseDynamic " + e);
            return SocialSystemFactory.SocialSystemState.ERR_INVALID_DATA;
        }
        // Cleared so the result reflects this call only, because handleDynamicMessage sets it only
        // when parsing succeeds.
        dynamicNotification = null;
        handleDynamicMessage(data);
        return dynamicNotification == null
                ? SocialSystemFactory.SocialSystemState.ERR_INVALID_DATA
                : SocialSystemFactory.SocialSystemState.SUCCESS;
    }

    /** Dynamics and notices are kept and shown; chat messages (the "msgList" of data) are kept one by one. */
    @Override
    public void handleTypedData(int dataType, String data) {
        // For example, with the default mask, dataType 2 passes because bit 4 (1 << 2) is set.
        // Java shift counts wrap modulo 32, so it is the length check that rejects large types; a
        // negative type that passes the mask throws at the array index below and ends in the
        // catch.
        if ((listenerFlags & (1 << dataType)) == 0 || dataType >= SocialSystemFactory.SocialMessageTypeEnum.values().length) {
            return;
        }
        try {
            switch (SocialSystemFactory.SocialMessageTypeEnum.values()[dataType]) {
                case USER_DYNAMIC:
                    prepareDynamicUpdate();
                    // The record is saved and the notification posted only when the dynamic
                    // parsed; on failure nothing is persisted.
                    if (parseDynamic(data) == SocialSystemFactory.SocialSystemState.SUCCESS) {
                        saveNotRecvDynamic();
                        updateDynamicNotification();
                    }
                    break;
                case USER_MESSAGE:
                case GROUP_CHAT_MESSAGE:
                    // A body without msgList gives null and the loop runs zero times, while data
                    // that is not a JSON object throws and is logged by the catch.
                    JSONArray messages = JSON.parseObject(data).getJSONArray("msgList");
                    prepareChatMessages();
                    ChatMessageInfo keptMessage = null;
                    SocialChatOtherUserInfo keptExtraInfo = null;
                    for (int i = 0; messages != null && i < messages.size(); i++) {
                        if (parseChatMessage(messages.getJSONObject(i)) == SocialSystemFactory.SocialSystemState.SUCCESS) {
                            showNotification();
                            // showNotification clears the current message when it is ignored, so
                            // only messages that were stored are remembered as kept.
                            if (currentChatMessage != null) {
                                keptMessage = currentChatMessage;
                                keptExtraInfo = currentExtraInfo;
                            }
                        }
                    }
                    // Restores the last kept message, because a later ignored or failed entry may
                    // have cleared it or left a different one current; updateNotification then
                    // notifies that message, or nothing when none was kept.
                    currentChatMessage = keptMessage;
                    currentExtraInfo = keptExtraInfo;
                    updateNotification();
                    break;
                default:
                    // Every other type is parsed as an operator notice.
                    NotifiMessage message = new NotifiMessage();
                    message.parse(JSON.parseObject(data));
                    handleNotifyMessage(message);
                    break;
            }
        } catch (Exception e) {
            logger.error("handleTypedData " + dataType + " " + e);
        }
    }

    @Override
    public void forwardToMainProcess(String data) {
        Intent intent = new Intent(ACTION_MAIN_PROCESS_MESSAGE);
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }

    @Override
    public void refresh() {
        // Drops the cache so the record is read again from storage, then posts the last dynamic
        // notification built, if there is one.
        notRecvDynamic = null;
        getNotRecvDynamic();
        updateDynamicNotification();
    }

    @Override
    public boolean isNotifyImmediately() {
        return appInForeground;
    }

    @Override
    public void showNotification() {
        // Stores the message without notifying; the batch posts one notification at its end.
        keepCurrentMessage();
    }

    @Override
    public void dispatchMessage() {
        if (keepCurrentMessage()) {
            updateNotification();
        }
    }

    /** Stores the current chat message and its conversation; an ignored one is dropped. */
    private boolean keepCurrentMessage() {
        // Returns true only when a message was stored; no current message, or an ignored one,
        // returns false.
        if (currentChatMessage == null) {
            return false;
        }
        if (isIgnoredMessage()) {
            handleIgnoredMessage();
            return false;
        }
        // Math.max keeps the newest time even when messages arrive out of order: 500 followed by
        // 300 leaves 500.
        lastChatTime = Math.max(lastChatTime, currentChatMessage.getCreateTime());
        if (storage != null) {
            // Each message is inserted on its own, as a one-element list.
            storage.insertChatMessageInfos(Collections.singletonList(currentChatMessage));
            if (currentExtraInfo != null) {
                storage.updateChatOtherUserInfo(currentExtraInfo);
            }
        }
        return true;
    }

    @Override
    public void setAppInForeground(boolean inForeground) {
        appInForeground = inForeground;
        // The foreground flag is also passed on to the notification service.
        if (notificationService != null) {
            notificationService.setAppInForeground(inForeground);
        }
    }
}
