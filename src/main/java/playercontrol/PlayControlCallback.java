package playercontrol;

import com.vv51.mvbox.vvlive.constfile.Const;

import statistics.EventTracker;

/** A live room video player's presenter, as its control strip ({@link PlayerControlView}) calls it. */
public interface PlayControlCallback {

    /** The strip's click events, each reported once its action is done. */
    interface PlayerStats {
        EventTracker clickPrevious();

        EventTracker clickNext();

        EventTracker clickStop();
    }

    boolean hasVideo();

    boolean isPaused();

    boolean isNetAvailable();

    /** The previous, next, play and stop buttons are greyed out. */
    boolean isControlDisabled();

    Const.SongPlayMode getPlayMode();

    void switchPlayMode();

    void togglePlay();

    void playPrevious();

    void playNext(boolean userClick);

    void stop();

    void seek(int progress);

    void chooseVideo();

    /** The player's volume, as a fraction of its volume levels (0: muted). */
    float enableVideoWindow();

    int getVolumeLevel();

    void setVolume(float volume);

    PlayerStats getStats();
}
