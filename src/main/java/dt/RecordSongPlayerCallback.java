package dt;

import android.os.IInterface;
import android.os.RemoteException;

/** What the hosted recorded-song player (RecordSongPlayerService) tells its client. */
public interface RecordSongPlayerCallback extends IInterface {

    void onPrepared(int result) throws RemoteException;

    void onRefresh(int ms) throws RemoteException;

    void onPaused(int reason) throws RemoteException;

    void onError(int what, String extra) throws RemoteException;
}
