package com.vv51.mvbox.notification;

import ipc.IpcPayload;
import notifycontent.NotificationContent;

/** Makes the content object a notification of the given type is read into. */
public final class NotificationContentFactory {

    private static final NotificationContentFactory INSTANCE = new NotificationContentFactory();

    private NotificationContentFactory() {
    }

    public static NotificationContentFactory getInstance() {
        return INSTANCE;
    }

    /** The social message notifications are the only content the processes pass. */
    public NotificationContent create(int type) {
        return new IpcPayload();
    }
}
