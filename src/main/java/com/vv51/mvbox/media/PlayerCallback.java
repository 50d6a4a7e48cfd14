package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The client's listener of the service's music player (MediaPlayer2.setPlayerCallback): the player's events. */
public interface PlayerCallback extends IInterface {

    void onBufferingUpdate(int percent) throws RemoteException;

    /** Tells whether the client handled the info. */
    boolean onInfo(int what, int extra) throws RemoteException;

    void onVideoSizeChanged(int width, int height) throws RemoteException;

    /** Tells whether the client handled the error. */
    boolean onError(int what, int extra) throws RemoteException;

    void onCompletion() throws RemoteException;

    void onSeekComplete() throws RemoteException;

    void onPrepared() throws RemoteException;

    /** The client side of the listener. */
    abstract class Stub extends Binder implements PlayerCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
