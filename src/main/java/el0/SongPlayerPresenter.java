package el0;

import com.vv51.mvbox.vvlive.show.music.song.LiveSong;

import java.util.List;

/** The live room song player's presenter, as its control strip ({@link SongPlayerContractView}) and lyric panel call it. */
public interface SongPlayerPresenter {
    List<LiveSong> getSongList();

    /** The song playing or paused (null: none). */
    LiveSong getNowPlaySong();

    boolean isPlaying();

    PlayerState getPlayState();

    void playOrPause();

    void pause();

    void resume();

    void playPrevious();

    void playNext(boolean userClick);

    void stop();

    /** Stops the accompaniment's audio as well. */
    void stopAudio();

    void seek(int progress);

    void switchPlayMode();

    /** Switches to the given accompaniment channel (1 accompaniment, 2 with the original singer). */
    void switchAudioChannel(int channelMode);

    boolean canSwitchChannel();

    void showSoundEffect();

    /** The drag bubble's text for a progress of max. */
    String formatProgressTime(int max, int progress);

    /** The lyrics' style, by its index in the lyric panel. */
    void setLrcStyle(int index);

    /** The lyrics' display attributes as the lyric panel sets them. */
    void setLrcAttributes(float[] attrs);
}
