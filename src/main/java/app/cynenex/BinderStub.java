/*
 * Binder base that registers itself under the given descriptor, acts as its own IInterface, and
 * sends each incoming transaction to dispatchTransaction for subclasses to handle.
 */
package app.cynenex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base binder that checks the interface descriptor of incoming calls before handing them to
 * {@link #dispatchTransaction}.
 */
public class BinderStub extends Binder implements IInterface {
  public BinderStub(String interfaceDescriptor) {
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above 0xFFFFFF are reserved system transactions, so Binder gets them first and they
    // reach dispatch only if it declines.
    if (code > 0xFFFFFF) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Codes in the user range must carry the matching descriptor header, or enforceInterface
      // throws before dispatch.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply, flags);
  }

  public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
