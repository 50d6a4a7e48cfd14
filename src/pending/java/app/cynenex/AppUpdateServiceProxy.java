package app.cynenex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/** Client-side proxy for the app update service. */
public final class AppUpdateServiceProxy extends BinderProxyBase implements AppUpdateService {

  public AppUpdateServiceProxy(IBinder proxy) {
    super(proxy, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
  }

  @Override
  public final void requestUpdateInfo(
      String packageName, Bundle extras, AppUpdateCallback callback) {
    Parcel data = this.obtainParcel();
    data.writeString(packageName);
    // Reads ParcelConstants so that it gets initialized; the value itself is unused.
    int flag = ParcelConstants.FLAG;
    // 1 marks a non-null Parcelable; extras must not be null, or writeToParcel throws.
    data.writeInt(1);
    extras.writeToParcel(data, 0);
    // callback must itself be an IBinder, or this cast throws.
    data.writeStrongBinder((IBinder) callback);
    // Code 2 must match the service's numbering for this call.
    this.transact(2, data);
  }
}
