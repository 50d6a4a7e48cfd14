package com.vv51.mvbox.notification;

import android.content.Context;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;
import com.vv51.mvbox.socialservice.SocialMessageNotificationImp;

import ipc.IpcPayload;
import logging.Logger;
import notifycontent.NotificationContent;
import notifyipc.SettingPayload;

/**
 * Makes the content object a notification of the given type is read into, and, in the process
 * that shows them (SupportService, after init), the provider that posts each type.
 */
public final class NotificationContentFactory {

    /** Posts the notifications of one type. */
    public interface Provider {
        void post(IPCNotificationInfomation info);
    }

    private static final NotificationContentFactory INSTANCE = new NotificationContentFactory();

    private final Logger log = Logger.getLogger(NotificationContentFactory.class);
    private Context context;

    private NotificationContentFactory() {
    }

    public static NotificationContentFactory getInstance() {
        return INSTANCE;
    }

    /** The social message notifications are the only content the processes pass. */
    public NotificationContent create(int type) {
        return new IpcPayload();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The social messages (type 0) are posted by the process's SocialMessageNotificationImp; the
     * player, task and download notifications (types 1 to 3) have no builder in the tree and are
     * only logged.
     */
    public Provider getProvider(int type) {
        if (type == notifyipc.IpcPayload.TYPE) {
            return info -> social().onIpcNotification(info);
        }
        return info -> log.info("no notification of type " + info.getType() + " is built, subType " + info.getSubType());
    }

    /** A cancel of one social message (by its id) or of all of its type. */
    public void cancel(IPCNotificationInfomation info) {
        if (info.getType() != notifyipc.IpcPayload.TYPE) {
            getProvider(info.getType()).post(info);
            return;
        }
        NotifiMessageArgs args = ((IpcPayload) info.getContent()).getArgs();
        if (args.hasNid()) {
            social().cancelNotifyByNid(args.getSocialMessageType(), args.getNid());
        } else {
            social().cancelNotifications(args.getSocialMessageType());
        }
    }

    /** Key 0 the sound, 1 the vibration of the notifications posted from here. */
    public void applySetting(SettingPayload setting) {
        if (context == null) {
            return;
        }
        if (setting.getKey() == 0) {
            social().setAudio(setting.getValue());
        } else if (setting.getKey() == 1) {
            social().setVibrancy(setting.getValue());
        }
    }

    private SocialMessageNotificationImp social() {
        return SocialMessageNotificationImp.getInstance(context);
    }
}
