package m50;

import com.vv51.mvbox.module.Song;

/** Loads a K-room song page's songs into the page, by the page's kind. */
public interface SongController {

    /** The user's own (custom) songs; {@code refresh} redraws the rows even when unchanged. */
    void loadCustomSongs(boolean refresh);

    /** Loads the page again from its first page. */
    void reload(boolean loadMore);

    void loadBoutiqueSongs(boolean loadMore);

    void loadMostSungSongs(boolean loadMore);

    void loadNativeSongs();

    void loadChosenSongs();

    void loadMySongs(boolean loadMore);

    void removeSong(long songId);

    /** A row's song chosen: handed to the host while the network allows it. */
    void chooseSong(Song song);
}
