/*
 * Carries the player notification's content between processes: create wraps it with type 1 and a
 * subtype, and the parcel methods copy all six fields. Each constructor fills one group, either
 * the song's name, record url and singer, or the pause, next and isSong states. The other group
 * stays null or false.
 */
package notifyipc;

import android.os.Parcel;

import com.vv51.mvbox.notification.module.IPCNotificationInfomation;

import notifycontent.NotificationContent;

/**
 * The player notification (type 1): subType 0 shows a song (name, record url, singer), 1 updates
 * its pause/next buttons, 2 its pause state, 3 cancels it.
 */
public class PlayerPayload extends NotificationContent {

    public static final int TYPE = 1;

    private String name;
    private String recordUrl;
    private String userAlias;
    private boolean pause;
    private boolean next;
    private boolean isSong;

    public PlayerPayload() {
    }

    public PlayerPayload(String name, String recordUrl, String userAlias) {
        this.name = name;
        this.recordUrl = recordUrl;
        this.userAlias = userAlias;
    }

    public PlayerPayload(boolean pause, boolean next, boolean isSong) {
        this.pause = pause;
        this.next = next;
        this.isSong = isSong;
    }

    public static IPCNotificationInfomation create(int subType, PlayerPayload payload) {
        return new IPCNotificationInfomation(TYPE, subType, payload);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Reading must follow the write order exactly (three strings, then three ints), or every
        // later field is read from the wrong slot.
        name = source.readString();
        recordUrl = source.readString();
        userAlias = source.readString();
        // Booleans travel as ints. writeToParcel sends only 1 or 0, and any non-zero int reads
        // back as true.
        pause = source.readInt() != 0;
        next = source.readInt() != 0;
        isSong = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(recordUrl);
        dest.writeString(userAlias);
        dest.writeInt(pause ? 1 : 0);
        dest.writeInt(next ? 1 : 0);
        dest.writeInt(isSong ? 1 : 0);
    }
}
