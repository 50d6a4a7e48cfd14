package com.vv51.mvbox.notification;

import android.os.Parcelable;

import notifyipc.SettingPayload;

/**
 * The notification service of the service process (SupportServiceAdapter.getNotificationMgr):
 * takes the notifications to show or cancel (IPCNotificationInfomation) and the sound and
 * vibration settings.
 */
public interface NotificationManager2 {

    void send(Parcelable notificationInfo);

    void applySetting(SettingPayload setting);

    void cancelAll();

    /** Has the service process check its logs. */
    void check();

    /** Has the service process write out the log it buffers. */
    void flushLog();
}
