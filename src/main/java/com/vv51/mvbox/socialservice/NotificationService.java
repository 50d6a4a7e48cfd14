package com.vv51.mvbox.socialservice;

import com.vv51.mvbox.notification.module.NotifiMessageArgs;

import push.NotifiMessage;

/** Posts and cancels the social message notifications of one process. */
public interface NotificationService {

    /** The social message type bits that cancelNotifications handles one by one. */
    interface CancelType {
        int[] VALUES = {4, 8, 16, 64, 128, 4096, 65536, 1048576, 4194304};
    }

    void setAppInForeground(boolean foreground);

    void setAudio(boolean audio);

    void setVibrancy(boolean vibrancy);

    void setNotificationEnable(boolean enable);

    void setNotificationFixed(boolean fixed);

    void updateDynamicNotification(NotifiMessageArgs args);

    void cancelNotifyByNid(int nid, int msgid);

    void cancelNotifications(int values);

    void showOperatorMessage(NotifiMessage message);
}
