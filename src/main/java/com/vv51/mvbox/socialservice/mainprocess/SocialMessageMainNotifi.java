/*
 * Routes social-service notification requests to the main process's NotificationMgr. The
 * constructor fetches NotificationMgr, ShowMaster and KShowMaster once from the application's
 * ServiceFactory, and most overrides forward straight to NotificationMgr. Operator messages become
 * a toast only after a check for a live show, an open room or a foreground app. The enable, fixed
 * and foreground flags are only stored in fields.
 */
package com.vv51.mvbox.socialservice.mainprocess;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.NotificationService;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import logging.Logger;
import push.NotifiMessage;

public class SocialMessageMainNotifi implements NotificationService {
    private Logger logger = Logger.createLogger(getClass());

    private final NotificationMgr notificationMgr;
    private final Context context;
    /**
     * 是否有权限更新通知栏
     */
    private boolean notificationEnabled = false;
    private boolean notificationFixed = false;
    private ShowMaster showMaster;
    private KShowMaster kShowMaster;
    /**
     * 当前app是否位于前台
     */
    private boolean appInForeground;

    /**
     * The three service providers are fetched here once and kept for the lifetime of this object.
     */
    public SocialMessageMainNotifi(Context context) {
        this.context = context;
        VVApplication application = VVApplication.cast(context);
        ServiceFactory serviceFactory = application.getServiceFactory();
        notificationMgr = serviceFactory.getServiceProvider(NotificationMgr.class);
        showMaster = serviceFactory.getServiceProvider(ShowMaster.class);
        kShowMaster = serviceFactory.getServiceProvider(KShowMaster.class);
    }

    /**
     * Checks in order: a live show, then an open room, and only if both are false, whether the
     * application is on the foreground. A null master skips its own check. For example, showMaster
     * null, room closed and app in foreground gives true.
     */
    private boolean isInLiveOrOpenRoom() {
        boolean result = false;
        if (showMaster != null && showMaster.isInLive()) {
            result = true;
        } else if (kShowMaster != null && kShowMaster.isRoomOpen()) {
            result = true;
        } else {
            result = VVApplication.getApplicationLike().isAppOnForeground();
        }
        return result;
    }

    public void init() {

    }

    @Override
    public void setAppInForeground(boolean isForeground) {
        // Only records the flag. isInLiveOrOpenRoom asks VVApplication directly and does not read
        // this field.
        appInForeground = isForeground;
    }

    /**
     * Makes the same NotificationMgr call as updateDynamicNotification, but is not one of the
     * NotificationService overrides.
     */
    public void showDynamicNotification(NotifiMessageArgs notifiMessageArgs) {
        notificationMgr.updateDynamicNotification(notifiMessageArgs);
    }

    @Override
    public void cancelNotifications(int flag) {
        notificationMgr.cancelSocialNotification(flag);
    }

    public void release() {

    }

    @Override
    public void showOperatorMessage(NotifiMessage message) {
        // Any true result from isInLiveOrOpenRoom skips the toast. The content is shown only with
        // no live show, no open room and the app not on the foreground.
        if (isInLiveOrOpenRoom()) {
            return;
        }
        ToastUtil.show(context, message.getContent());
    }

    public void updateNotification(int nid, String content) {

    }

    public void recvPushMsg(String message) {
        showMaster.recvPushMsg(message);
    }

    @Override
    public void setAudio(boolean isAudio) {
        notificationMgr.setAudio(isAudio);
    }

    @Override
    public void setNotificationEnable(boolean enable) {
        this.notificationEnabled = enable;
        // Builds a stack trace from a new Throwable, so the log shows which caller changed the
        // flag.
        logger.e("setNotificationEnable notificationEnable " + notificationEnabled +" , " + Logger.getStackTrace(new Throwable()));
    }

    @Override
    public void setNotificationFixed(boolean fixed) {
        this.notificationFixed = fixed;
        logger.e("setNotificationFixed notificationFixed " + notificationFixed+" , " + Logger.getStackTrace(new Throwable()));
    }

    @Override
    public void setVibrancy(boolean isVibrancy) {
        notificationMgr.setVibrancy(isVibrancy);
    }

    @Override
    public void updateDynamicNotification(NotifiMessageArgs notifiMessageArgs) {
        notificationMgr.updateDynamicNotification(notifiMessageArgs);
    }

    @Override
    public void cancelNotifyByNid(int nid, int msgid) {
        notificationMgr.cancelNotifyByNid(nid, msgid);
    }
}
