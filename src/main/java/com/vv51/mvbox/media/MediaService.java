package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vv51.mvbox.util.vvsp.VVSpCore;

/**
 * SupportService's binder (onBind): hands out the binders of the services it hosts.
 * Stub answers callers in the service's own process; the parcel form for another process is not
 * in the tree, so asInterface gives null there (SupportServiceAdapterImpl then answers as unbound).
 */
public interface MediaService extends IInterface {

    IBinder getPlayer() throws RemoteException;

    IBinder getNotificationMgr() throws RemoteException;

    IBinder getMediaPlayer() throws RemoteException;

    /** The recorder (NativeRecordStub). */
    IBinder getRecord() throws RemoteException;

    /** The player of a recorded song (RecordSongPlayerStub). */
    IBinder getRecordSongPlayer() throws RemoteException;

    /** The in-ear feedback of the recorder. */
    IBinder getFeedBack() throws RemoteException;

    /** The multi-track player (MultilPlayerStub). */
    IBinder getMultiPlayer() throws RemoteException;

    /** Hands the service process the caller's preferences core (a VVSharedPreferencesManager.CoreType ordinal and its stores). */
    void initVVSp(VVSpCore vvSpCore) throws RemoteException;

    abstract class Stub extends Binder implements MediaService {
        private static final String DESCRIPTOR = "com.vv51.mvbox.media.MediaService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MediaService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MediaService ? (MediaService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
