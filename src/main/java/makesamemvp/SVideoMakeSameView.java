package makesamemvp;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.SmartVideoSong;

/** The song's make-same page (SVideoMakeSameSongActivity), as its presenter tells it. */
public interface SVideoMakeSameView {
    void setCollected(boolean isCollected);

    /** The page's song came (null: none); isFavorite: the song is registered for shooting. */
    void updateSongInfo(boolean refreshListAdapter, SmartVideoSong songInfo, boolean isFavorite);

    /** A request the page waits on ended without a result. */
    void onDialogDismiss();

    /** The song asked for came: sung at once (isChorusMV) or opened on its resing page. */
    void onResingSelected(Song song, boolean isChorusMV);
}
