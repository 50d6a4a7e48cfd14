/*
 * Callbacks through which a SongPlayPresenter pushes state to a room player's bar: toasts, mode
 * and volume icons, button states, and seek bar time, progress and range.
 */
package songplayer;

import com.vv51.mvbox.kroom.constfile.Const;

/** A chat room player's control bar as its presenter drives it. */
public interface PlayerView {

    void showToast(String message);

    void updateVolumeIcon();

    void updatePlayModeIcon(Const.SongPlayMode playMode);

    void setPlayStopEnabled(boolean enabled);

    void setSongButtonState(Const.SongPlayerButtonState state);

    void setPresenter(SongPlayPresenter presenter);

    void release();

    void setCurrentTimeText(String timeText);

    void setCurrentProgress(long progress);

    void setSeekBarMaxProgress(int maxProgress);

    void setSeekBarEnabled(boolean enabled);
}
