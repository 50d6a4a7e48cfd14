/*
 * Wraps a DownAppInfo as the type-3 content of an IPCNotificationInfomation. create pairs it with
 * the subtype that says whether the download notification starts or updates.
 */
package notifyipc;

import android.os.Parcel;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

import downapp.DownAppInfo;
import notifycontent.NotificationContent;

/** An app download notification (type 3): subType 0 start, 1 update. */
public class DownAppPayload extends NotificationContent {

    public static final int TYPE = 3;

    private final DownAppInfo info;

    public DownAppPayload(DownAppInfo info) {
        this.info = info;
    }

    public static IPCNotificationInfomation create(int subType, DownAppPayload payload) {
        return new IPCNotificationInfomation(TYPE, subType, payload);
    }

    @Override
    public void readFromParcel(Parcel source) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
