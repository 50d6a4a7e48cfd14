/*
 * Declares the remote calls for reading and setting the player's sound effects, each able to fail
 * with RemoteException. Stub supplies only asBinder, returning itself, so a service-side instance
 * is its own binder; the effect methods are left to subclasses.
 */
package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The sound effects of the service's music player (MediaPlayer2.getAvIdProvider). */
public interface AvIdProvider extends IInterface {

    int getEqIndex() throws RemoteException;

    void setEqIndex(int index) throws RemoteException;

    void setPseudoStereo(int value) throws RemoteException;

    void setReverbIndex(int index) throws RemoteException;

    int getPitch() throws RemoteException;

    float getVolume() throws RemoteException;

    /**
     * Bass/treble and, below, noise suppression can only be set; neither has a getter.
     */
    void setBassTreble(int bassTreble) throws RemoteException;

    int getPseudoStereo() throws RemoteException;

    int getReverbIndex() throws RemoteException;

    void setPitch(int pitch) throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void setNsSuppression(int nsSuppression) throws RemoteException;

    /** The service side of the effects. */
    abstract class Stub extends Binder implements AvIdProvider {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
