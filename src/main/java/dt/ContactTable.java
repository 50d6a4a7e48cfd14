package dt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The save screen's mixing player that SupportService hosts in its process
 * (MultilPlayerStub), reached over its binder: the vocal and accompaniment played together with
 * the chosen effects.
 */
public interface ContactTable extends IInterface {

    void createPlayer();

    void setPath2(String songPath, String accompanyPath, String urlBase);

    void setListener(HandlerCallback listener);

    void start();

    void pause(boolean pause);

    void stop();

    void seek(int pos);

    void release();

    int getCurrentPos();

    int getDuration();

    int getState();

    void setEqIndex(int index);

    void setRmsLevel(float rms);

    void setNewFlow2(boolean newFlow);

    void setPseudoStereo2(int reverb);

    void setBassTreble2(float bassTreble);

    void setNsSuppression(boolean on);

    void setPitch2(int index, int offset);

    void setEffect3(int index, int virtualId);

    void setVolume(float volume, int delayFlag);

    void extendToEnd2(boolean yes);

    void setEffectRatio(int effectRatio);

    void setReverbIndex3(int index);

    void moveSound(int offset);

    /** The service side of the mixing player. */
    abstract class PlayControlCallback extends Binder implements ContactTable {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
