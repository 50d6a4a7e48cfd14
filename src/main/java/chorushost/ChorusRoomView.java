package chorushost;

import com.vv51.mvbox.module.Song;

/**
 * The chat room's chorus panel as the song player (SongPlayerPresenter) calls it: the chorus song
 * it shows, whether it is showing, its progress, and the chorus being closed.
 */
public interface ChorusRoomView {

    /** The chorus song the panel holds (null: none). */
    Song getChorusSong();

    boolean isShowing();

    /** The user confirmed ending the chorus. */
    void onChorusClosed();

    void stopChorus();

    void setChorusProgress(int progress);

    void refreshChorusView();
}
