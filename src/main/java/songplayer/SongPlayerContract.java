package songplayer;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * The chat room's song player (SongPlayerPresenter) as its bar (SongPlayerView, SongPlayerContract2)
 * and the player controller see it: the play list and the song playing, play, pause, stop, seek,
 * next and previous, the play mode, the original/accompaniment track, the intonation panel, the
 * effect dialog and the click reports. The members the bar calls that the presenter does not have
 * (the chorus panel's toggle, state and weights, the original track's presence, the recording state)
 * are defaults over the presenter's own members.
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

    /** The chorus panel's owner: the chat room's chorus host (the dialogs, the activity). */
    void setChorusRoomHost(chorushost.ChorusHost chorusHost);

    /** The chorus panel of the room (its chorus song, progress and state). */
    void setChorusRoomView(chorushost.ChorusRoomView chorusRoomView);

    /** Whether the song playing has an original singer's track to switch to: a song is in the player. */
    default boolean hasOriginalTrack() {
        return !isStopped() && getNowPlaySong() != null;
    }

    /** Whether the login user's singing is being recorded: the room's song player keeps the song it records. */
    default boolean isRecording() {
        IKRoomSongPlayerService service = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IKRoomSongPlayerService.class);
        return !isStopped() && service != null && service.getRecordSong() != null;
    }

    // The chorus panel (the lyrics button's panel): its play toggle is the player's play/pause.
    default boolean isToggleOn() {
        return isPlaying();
    }

    default void turnToggleOn() {
        if (!isPlaying()) {
            clickPauseOrResume();
        }
    }

    default void turnToggleOff() {
        if (isPlaying()) {
            clickPauseOrResume();
        }
    }

    /** The chorus state picked on the panel; the song player has none of its own (the panel keeps it). */
    default void selectState(int state) {
    }

    /** The singers' weights picked on the panel; the song player has none of its own (the panel keeps them). */
    default void setWeights(float[] weights) {
    }
}
