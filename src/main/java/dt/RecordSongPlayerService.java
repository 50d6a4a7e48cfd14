package dt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The recorded song's player that SupportService hosts in its process (RecordSongPlayerStub), reached over its binder. */
public interface RecordSongPlayerService extends IInterface {

    int init() throws RemoteException;

    int setPath(String path) throws RemoteException;

    void setCallback(RecordSongPlayerCallback callback) throws RemoteException;

    int prepare() throws RemoteException;

    int start() throws RemoteException;

    int pause() throws RemoteException;

    int resume() throws RemoteException;

    int stop() throws RemoteException;

    int release() throws RemoteException;

    long getCurrentPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    /** The service side of the player. */
    abstract class Stub extends Binder implements RecordSongPlayerService {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
