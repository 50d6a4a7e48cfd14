package com.vv51.mvbox.notification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

import notifyipc.SettingPayload;

/**
 * The notification service of the service process (SupportServiceAdapter.getNotificationMgr):
 * takes the notifications to show or cancel (IPCNotificationInfomation) and the sound and
 * vibration settings.
 */
public interface NotificationManager2 extends IInterface {

    void send(Parcelable notificationInfo) throws RemoteException;

    void applySetting(SettingPayload setting) throws RemoteException;

    void cancelAll() throws RemoteException;

    /** Has the service process check its logs. */
    void check() throws RemoteException;

    /** Has the service process write out the log it buffers. */
    void flushLog() throws RemoteException;

    /**
     * The service side (SupportService): a notification sent with subType 3 is a cancel and goes
     * to cancelNotification, any other to sendNotification (the type's provider reads the rest of
     * the subType); a setting goes to the notification content factory.
     */
    abstract class Stub extends Binder implements NotificationManager2 {

        public abstract void enqueueNotification(IPCNotificationInfomation notificationInfo) throws RemoteException;

        public abstract void cancelNotification(IPCNotificationInfomation notificationInfo) throws RemoteException;

        public abstract void sendNotification(IPCNotificationInfomation notificationInfo) throws RemoteException;

        /** Sets the service's notifications up; the service calls it once it is created. */
        public abstract void onCreate() throws RemoteException;

        /** Turns the service process's log upload switches off until the main process's config comes again. */
        public abstract void resetChildSwitch() throws RemoteException;

        @Override
        public void send(Parcelable notificationInfo) throws RemoteException {
            IPCNotificationInfomation info = (IPCNotificationInfomation) notificationInfo;
            if (info.getSubType() == 3) {
                cancelNotification(info);
            } else {
                sendNotification(info);
            }
        }

        @Override
        public void applySetting(SettingPayload setting) throws RemoteException {
            NotificationContentFactory.getInstance().applySetting(setting);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
