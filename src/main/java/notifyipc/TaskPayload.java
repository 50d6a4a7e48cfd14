/*
 * Wraps a TaskNotifyInfo as the type-2 content of an IPCNotificationInfomation. create pairs it
 * with subtype 0 to start or 1 to update the task notification.
 */
package notifyipc;

import android.os.Parcel;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

import notifycontent.NotificationContent;

/** A task notification (type 2): subType 0 start, 1 update. */
public class TaskPayload extends NotificationContent {

    public static final int TYPE = 2;

    private final TaskNotifyInfo info;

    public TaskPayload(TaskNotifyInfo info) {
        this.info = info;
    }

    public static IPCNotificationInfomation create(int subType, TaskPayload payload) {
        return new IPCNotificationInfomation(TYPE, subType, payload);
    }

    @Override
    public void readFromParcel(Parcel source) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
