/*
 * Carries a social message notification's arguments between processes by writing them to and
 * reading them from a parcel.
 */
package ipc;

import android.os.Parcel;

import com.vv51.mvbox.notification.module.NotifiMessageArgs;

import notifycontent.NotificationContent;

/** A social message notification as it crosses processes: the message's arguments. */
public class IpcPayload extends NotificationContent {

    private NotifiMessageArgs args;

    public IpcPayload() {
    }

    public IpcPayload(NotifiMessageArgs args) {
        this.args = args;
    }

    public NotifiMessageArgs getArgs() {
        return args;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Reads the arguments in the form writeToParcel wrote them; the empty constructor relies
        // on this call to fill args.
        args = NotifiMessageArgs.CREATOR.createFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        args.writeToParcel(dest, flags);
    }
}
