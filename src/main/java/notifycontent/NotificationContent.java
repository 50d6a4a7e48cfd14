package notifycontent;

import android.os.Parcel;

/** What a notification carries between processes: written into and read from the parcel after its type and subtype. */
public abstract class NotificationContent {

    public abstract void readFromParcel(Parcel source);

    public abstract void writeToParcel(Parcel dest, int flags);
}
