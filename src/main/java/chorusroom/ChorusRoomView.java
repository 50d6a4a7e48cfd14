package chorusroom;

import songplayer.SongPlayPresenter;
import songplayer.SongPlayerContract;

/**
 * The chat room's player controller presenter, as the controller (PlayerControllerView) calls it:
 * it holds the song and video players' presenters, the player type shown (1 song, 2 video, 3 song
 * only) and the player's state, and collapses or closes the player window.
 */
public interface ChorusRoomView {

    void attachView(ChorusRoomViewContract view);

    int getShowType();

    void setShowType(int showType);

    SongPlayerContract getSongPlayerPresenter();

    SongPlayPresenter getVideoPlayerPresenter();

    void setPlayerState(int state);

    /** Drops the song the player holds. */
    void clearPlayer();

    void refreshPlayer();

    /** Folds the player window away, the song keeps playing. */
    void collapsePlayer();

    void closePlayer();
}
