package songplayer;

import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * The chat room's song player (SongPlayerPresenter) as its bar (SongPlayerView, SongPlayerContract2)
 * and the player controller see it: the play list and the song playing, play, pause, stop, seek,
 * next and previous, the play mode, the original/accompaniment track, the intonation panel, the
 * effect dialog and the click reports. The members the bar calls that the presenter does not have in
 * the tree (the chorus panel's toggle, state and weights, the original track's presence, the
 * recording state) are declared with them.
 */
public interface SongPlayerContract {
    void setView(SongPlayerContract2 view);

    void initChorusPlayMode();

    void playPrevious(boolean userClick);

    void playPreviousInternal(boolean userClick);

    void playNext(boolean fromAutoPlay, boolean userClick);

    void realPlayNext(boolean fromAutoPlay, boolean userClick);

    /** The length of the song being played (ms), as its player prepared it. */
    long getPrepareDuration();

    boolean isShowViewOpen();

    void closePlay();

    /** The intonation button's state: 1 while its panel is closed. */
    int getPlayIcon();

    /** "position/length" of the song. */
    String formatTime(int duration, int currentPosition);

    boolean isPaused();

    boolean isStopped();

    boolean isPlaying();

    /** The play button: pause while playing, resume or start otherwise. */
    void clickPauseOrResume();

    boolean stop();

    void destroy();

    void playLocalSong(String uri);

    List<Song> getPlayList();

    Song getNowPlaySong();

    void chooseSong(long kscId, String avId);

    void startPlayingUi();

    void stopPlayingUi();

    void switchAudioChannel(int channel);

    void switchPlayMode();

    void refreshTrack();

    void setEqParams(float[] equalizerArray);

    void setKeyShift(int semitone);

    void cancelRecord();

    boolean isLeftChannel();

    void seek(int sec);

    void onPlayListRequest();

    /** A click of the bar's buttons (0 previous, 1 next, 3/4 play/pause, 7 stop) is reported. */
    void reportClickPlay(int playState);

    boolean isInVideoMicSeat();

    /** -1: no chorus (or no player), above 0: a chorus is sung. */
    int isChorusPlaying();

    boolean isMidiDisabled();

    String getSongId(Song song);

    /** The mic's sound effect dialog. */
    void showMicControlEffectDialog();

    /** The intonation button: opens or closes the intonation panel. */
    void clickIntonationButton();

    /** Whether the song playing has an original singer's track to switch to. */
    boolean hasOriginalTrack();

    /** Whether the login user's singing is being recorded. */
    boolean isRecording();

    // The chorus panel (the lyrics button's panel): its play toggle, the chorus state picked and the
    // singers' weights.
    boolean isToggleOn();

    void turnToggleOn();

    void turnToggleOff();

    void selectState(int state);

    void setWeights(float[] weights);
}
