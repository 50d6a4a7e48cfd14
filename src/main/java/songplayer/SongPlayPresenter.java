package songplayer;

import com.vv51.mvbox.kroom.constfile.Const;

/** A chat room player's presenter, as its control bar ({@link PlayerView}) calls it. */
public interface SongPlayPresenter {

    /** The control bar this presenter drives. */
    void attachView(PlayerView view);

    boolean isStopped();

    boolean isPlaying();

    boolean isPaused();

    boolean isNetAvailable();

    Const.SongPlayMode getPlayMode();

    void togglePlayMode();

    void togglePlay();

    void playPrevious();

    void playNext(boolean userClick);

    void stop();

    void seek(int progress);

    /** The player's volume, 0 when muted. */
    float getVolume();

    int getMaxVolume();

    void setPlayerVolume(float percent);

    void openVideoChooser();

    /** Reports the control bar's operation (0 previous, 1 next, 7 stop). */
    void reportOperation(int operation);
}
