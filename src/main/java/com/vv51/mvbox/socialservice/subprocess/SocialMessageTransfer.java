/*
 * Handles push payloads inside the subprocess. Each process method asks SocialMainProcessCheckImp
 * whether the main process is alive. If it is, the method may hand the data to the
 * MainProcessCallback; otherwise the SUBPROCESS SocialMessageHandler from SocialSystemFactory
 * parses, stores and notifies locally. The returned SocialSystemState tells the caller which side
 * took the data: NW_UPDATE_MAINPROC, NW_UPDATE_SUBPROC or an error. Set the listener, callback and
 * user info before processing, since the forwarding paths use them without null checks.
 */
package com.vv51.mvbox.socialservice.subprocess;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.SocialMessageHandler;
import com.vv51.mvbox.socialservice.SocialSystemFactory;
import com.vv51.mvbox.util.widget.JsonArrayUtils;

import logging.Logger;

import push.NotifiMessage;

public final class SocialMessageTransfer {

    private final Context context;
    private Logger logger = Logger.getLogger(SocialMessageTransfer.class);
    private IPCUserMessageInfo userMessageInfo;
    /**
     * Stays false until the first dynamic handled locally. That first dynamic is saved without
     * refreshing the dynamic notification, and later ones refresh it.
     */
    private boolean subprocessSynced = false;
    /**
     * Gates forwarding of operation messages to the main process; it is true until
     * setCanRecvLiveMsg changes it.
     */
    private boolean canRecvLiveMsg = true;
    private final PlayControlCallback mainProcessCheck;
    private final SocialMessageHandler socialSystem;

    public SocialMessageTransfer(Context context) {
        this.context = context;
        this.mainProcessCheck = new SocialMainProcessCheckImp(context);
        this.socialSystem = SocialSystemFactory.getInstance(context)
                .createHandlerSystem(SocialSystemFactory.SocialMessageHandlerSystemEnum.SUBPROCESS);
    }

    /**
     * Pushes the current user info, which is still null if setUserMessageInfo has not been called,
     * then seeds the main-process check.
     */
    public final void start() {
        socialSystem.setUserMessageInfo(userMessageInfo);
        mainProcessCheck.startCheck();
    }

    public void registerAllListeners() {
        // 0x0FFFFFFF
        socialSystem.setListenerFlags(268435455);
    }

    public final void setUserMessageInfo(IPCUserMessageInfo info) {
        userMessageInfo = info;
        socialSystem.setUserMessageInfo(userMessageInfo);
    }

    public long getLastChatTime() {
        return socialSystem.queryLastChatTime();
    }

    public long getLastNoticeTime() {
        return socialSystem.queryLastNoticeTime();
    }

    public long getLastTime(final String userId) {
        return socialSystem.queryLastTime(userId);
    }

    public long getLastDynamicTime() {
        return socialSystem.queryLastDynamicTime();
    }

    public SocialSystemFactory.SocialSystemState processDynamicMessage(final String data) {
        socialSystem.prepareDynamicUpdate();
        SocialSystemFactory.SocialSystemState state = socialSystem.parseDynamic(data);
        // A failed parse returns the parser's state before anything is forwarded or saved.
        if (state != SocialSystemFactory.SocialSystemState.SUCCESS) {
            return state;
        }

        // If the main process is alive but notifyDynamic returns false, the dynamic falls through
        // to local saving. Both paths return NW_UPDATE_SUBPROC.
        if (mainProcessCheck.check()) {
            logger.info("notification main process dynamic");
            if (callback.notifyDynamic(SocialSystemFactory.SocialSystemState.SUCCESS.ordinal(), userMessageInfo.getUserId(), data)) {
                return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
            }
        }

        socialSystem.saveNotRecvDynamic();
        if (subprocessSynced) {
            socialSystem.updateDynamicNotification();
        }
        subprocessSynced = true;
        return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
    }

    public SocialSystemFactory.SocialSystemState processTypedMessage(final int dataType, final String data) {
        // The result is unused; check() is called for the listener notification it sends when the
        // state changes.
        mainProcessCheck.check();
        socialSystem.handleTypedData(dataType, data);
        return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
    }

    public SocialSystemFactory.SocialSystemState processMainProcessMessage(final String data) {
        if (mainProcessCheck != null && mainProcessCheck.check()) {
            socialSystem.forwardToMainProcess(data);
            return SocialSystemFactory.SocialSystemState.NW_UPDATE_MAINPROC;
        }
        return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
    }

    public SocialSystemFactory.SocialSystemState refresh() {
        mainProcessCheck.check();
        socialSystem.refresh();
        return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
    }

    public SocialSystemFactory.SocialSystemState processMessage(final String data) {
        boolean mainProcessAlive = mainProcessCheck.check();
        logger.info("processMessage " + mainProcessAlive);

        // check() runs again here instead of reusing mainProcessAlive, so a state change between
        // the two calls can lead to a different decision. If forwardMessage returns false, the
        // batch goes to local parsing.
        if (mainProcessCheck.check() && callback.forwardMessage(SocialSystemFactory.SocialSystemState.SUCCESS.ordinal(), userMessageInfo.getUserId(), data)) {
            return SocialSystemFactory.SocialSystemState.NW_UPDATE_MAINPROC;
        }

        JSONArray jsonArray = JsonArrayUtils.getJsonArray(data, "msgList", false);
        // A missing or empty msgList returns ERR_INVALID_DATA and nothing is stored.
        if (jsonArray == null || jsonArray.size() == 0) {
            return SocialSystemFactory.SocialSystemState.ERR_INVALID_DATA;
        }

        int count = jsonArray.size();
        logger.info("processMessage json array " + count);

        socialSystem.prepareChatMessages();
        int success = 0;
        for (int i = 0; i < count; i++) {

            // Items that fail to parse are logged by index and skipped, so one bad entry does not
            // stop the batch.
            SocialSystemFactory.SocialSystemState result = socialSystem.parseChatMessage(jsonArray.getJSONObject(i));
            if (result != SocialSystemFactory.SocialSystemState.SUCCESS) {
                logger.info("resolve error " + i);
                continue;
            }

            success++;
            // When not set to notify immediately, each message raises a notification; otherwise it
            // is dispatched.
            if (!socialSystem.isNotifyImmediately()) {
                socialSystem.showNotification();
            } else {
                socialSystem.dispatchMessage();
            }
        }

        // When the main process is alive and a callback is set, this tells the main process that
        // the batch is stored.
        if (mainProcessCheck.check() && callback != null) {
            callback.onMessagesSaved();
        }
        socialSystem.updateNotification();

        // The number logged is the success count, so five items with three parsed logs 3.
        if (success != jsonArray.size()) {
            logger.warn("data error count is " + success);
        }

        return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
    }

    public SocialSystemFactory.SocialSystemState processOperationMessage(final String data) {
        boolean mainProcessAlive = mainProcessCheck.check();
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            NotifiMessage message = new NotifiMessage();
            message.parse(jsonObject);
            logger.info("processOperationMessage: canRecvLiveMsg: " + canRecvLiveMsg + "mainProcessAlive: " + mainProcessAlive);
            // Only types 15, 16 and 17 can be forwarded. Forwarding also requires that the main
            // process is alive, live messages are allowed and the message is not ignored.
            if (mainProcessAlive  && canRecvLiveMsg &&
                    (message.getType() == 15 ||
                            message.getType() == 16 ||
                            message.getType() == 17) && !message.isIgnored()) {
                callback.forwardOperationMessage(SocialSystemFactory.SocialSystemState.SUCCESS.ordinal(), userMessageInfo.getUserId(), data);
                return SocialSystemFactory.SocialSystemState.NW_UPDATE_MAINPROC;
            } else {
                // Ignored messages are dropped on both sides.
                if (!message.isIgnored()) {
                    socialSystem.handleNotifyMessage(message);
                }
            }
        } catch (Exception e) {
            // Parse or forwarding errors are logged, and the method then reports
            // NW_UPDATE_SUBPROC.
            logger.error(e);
        }
        return SocialSystemFactory.SocialSystemState.NW_UPDATE_SUBPROC;
    }

    public void setAppInForeground(boolean appInForeground) {
        if (socialSystem != null) {
            socialSystem.setAppInForeground(appInForeground);
        }
    }

    public void setCanRecvLiveMsg(boolean canRecvLiveMsg) {
        this.canRecvLiveMsg = canRecvLiveMsg;
    }

    public void setNotificationEnable(boolean enable) {
        if (socialSystem != null) {
            socialSystem.setNotificationEnable(enable);
        }
    }

    public void setNotificationFixed(boolean fixed) {
        if (socialSystem != null) {
            socialSystem.setNotificationFixed(fixed);
        }
    }

    public void setNotificationVisiable(boolean visible, int type) {
        if (socialSystem != null) {
            socialSystem.setNotificationVisiable(visible, type);
        }
    }


    /**
     * The dynamic, chat and operation forwarding paths call this without a null test when the main
     * process is alive, so it must be set first.
     */
    private SubProcessBridge.MainProcessCallback callback;
    public final void setMainProcessListener(ChorusDataListener listener) {
        mainProcessCheck.setListener(listener);
    }
    public final void setMainProcessCallback(SubProcessBridge.MainProcessCallback messageListener) {
        callback = messageListener;
    }

}
