package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The music player that SupportService hosts in its process, reached over its binder: the
 * player's life (create, init, release, destroyPlayer), its playback steps, and its events told
 * to the PlayerCallback the client sets; the sound effects through getAvIdProvider.
 */
public interface MediaPlayer2 extends IInterface {

    boolean isReleased() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void release() throws RemoteException;

    void setPlayerCallback(PlayerCallback callback) throws RemoteException;

    /** Releases the player and ends the service's process. */
    void destroyPlayer() throws RemoteException;

    void setDebugLevel(int level) throws RemoteException;

    void setVolume(float left, float right) throws RemoteException;

    void create() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    void init() throws RemoteException;

    void pause() throws RemoteException;

    void prepareAsync() throws RemoteException;

    void sendNativeCommand(int flag) throws RemoteException;

    void reset() throws RemoteException;

    /** Plays on if paused; tells whether it did. */
    boolean resume() throws RemoteException;

    void seekTo(int mesc) throws RemoteException;

    void setDataSource(String url) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    AvIdProvider getAvIdProvider() throws RemoteException;

    /** The service side of the player. */
    abstract class Stub extends Binder implements MediaPlayer2 {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
