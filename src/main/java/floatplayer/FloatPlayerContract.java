package floatplayer;

import android.view.View;

import com.vv51.mvbox.module.Song;

/**
 * A view of the global player outside its own page (the float window, the side bar's mini player):
 * the song shown, its play state and progress, as its presenter drives them.
 */
public interface FloatPlayerContract {

    void start();

    void pause();

    /** The song shown and its duration (the progress given to onRefresh is in the same unit). */
    void showSong(Song song, int duration);

    View getView();

    void setPresenter(PlayerPresenter presenter);

    void onRefresh(int progress);
}
