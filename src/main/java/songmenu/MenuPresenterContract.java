package songmenu;

import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;

/** What the song menu page asks of its presenter. */
public interface MenuPresenterContract {

    /** Looks up whether the song is a favourite and tells the view. */
    void loadSong(Song song);

    /** Takes the song off the favourites when {@code favorited}, else adds it. */
    void toggleFavorite(Song song, boolean favorited);

    /** The song was just cached: marks it as used in the download list. */
    void updateUseSong(NetSong song);
}
