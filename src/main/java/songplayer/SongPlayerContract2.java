package songplayer;

import com.vv51.mvbox.kroom.constfile.Const;

/**
 * The chat room's song player bar (SongPlayerView) as its presenter (SongPlayerContract) drives it:
 * the buttons' states, the play mode's icon and tip, the seek bar, the track and intonation icons.
 */
public interface SongPlayerContract2 {
    void setPresenter(SongPlayerContract presenter);

    /** Play and stop usable (a play list to play) or not. */
    void setPlayButtonsEnabled(boolean enable);

    void showToast(String text);

    void setNextPreviousState(Const.SongPlayerButtonState state);

    void setPlayModeIcon(Const.SongPlayMode mode);

    /** 1: the play icon (paused), else the pause icon. */
    void setPlayStateIcon(int state);

    void setIntonationState(int state);

    void onDestroy();

    void setCurrentProgress(int progress);

    void setSeekBarCanRefreshProgress();

    void setSeekBarMaxProgress(int maxProgress);

    void setLyricsForbiddenIcon(boolean isLyricForbidden);

    /** The original singer's track is on (or the accompaniment). */
    void setOriginalSingerState(boolean isOriginalTrack);

    void setSeekBarEnabled(boolean enabled);

    /** The bar shown while nothing plays; the chat room's bar has none. */
    default void setIdleViewVisible(boolean visible) {
    }
}
