package dt;

import android.os.IInterface;
import android.os.RemoteException;

/** What the hosted mixing player (ContactTable) tells its client. */
public interface HandlerCallback extends IInterface {

    void onError(int code, String msg) throws RemoteException;

    void onStop() throws RemoteException;
}
