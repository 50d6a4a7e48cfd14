/*
 * Converts a raw IBinder into an object; implementations decide the returned type.
 */
package app.cynenex;

import android.os.IBinder;

public interface BinderConverter {
  Object fromBinder(IBinder binder);
}
