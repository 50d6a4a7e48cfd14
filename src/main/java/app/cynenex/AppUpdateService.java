/*
 * Binder interface that requests update info for a package and replies through a callback.
 */
package app.cynenex;

import android.os.Bundle;
import android.os.IInterface;

public interface AppUpdateService extends IInterface {
  void requestUpdateInfo(String packageName, Bundle extras, AppUpdateCallback callback);
}
