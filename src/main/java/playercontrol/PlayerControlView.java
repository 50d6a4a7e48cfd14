package playercontrol;

import com.vv51.mvbox.vvlive.constfile.Const;

/** A live room video player's control strip, as its presenter ({@link PlayControlCallback}) drives it. */
public interface PlayerControlView {
    void setPresenter(PlayControlCallback presenter);

    void setPlayButtonState(boolean isPlaying);

    void showToast(String message);

    void setCurrentTimeText(String timeStamp);

    void clearState();

    void updateVolumeIcon();

    void setPlayModeIcon(Const.SongPlayMode playMode);

    void setSeekEnabled(boolean enable);

    void setSeekBarMaxProgress(int max);

    void setButtonState(Const.SongPlayerButtonState state);

    void setCurrentProgress(long currentProgress);
}
