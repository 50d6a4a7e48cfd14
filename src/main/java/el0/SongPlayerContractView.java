package el0;

import com.vv51.mvbox.vvlive.constfile.Const;

/** The live room song player's control strip, as its presenter ({@link SongPlayerPresenter}) drives it. */
public interface SongPlayerContractView {
    void setPresenter(SongPlayerPresenter presenter);

    void onDestroy();

    void setControlsEnabled(boolean canClick);

    void showToast(String info);

    void refreshNavigationIcons();

    void setPlayMode(Const.SongPlayMode mode);

    /** 1 shows the play icon, any other the pause icon. */
    void setPlayState(int playState);

    void setCurrentProgress(int currentProgress);

    void setSeekBarCanRefreshProgress();

    void setSeekBarMaxProgress(int duration);

    void setLrcIconVisible(boolean isBooking);

    void updateChannelButton(boolean isShowTeamVoice);

    void setNavigationState(Const.SongPlayerButtonState state);

    void setSeekBarEnabled(boolean seekBarEnabled);
}
