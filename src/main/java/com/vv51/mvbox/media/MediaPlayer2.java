package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The music player that SupportService hosts in its process, reached over its binder. */
public interface MediaPlayer2 extends IInterface {

    boolean isReleased() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void release() throws RemoteException;

    /** The service side of the player. */
    abstract class Stub extends Binder implements MediaPlayer2 {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
