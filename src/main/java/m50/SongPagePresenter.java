package m50;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** The host of the K-room's song pages: the songs already chosen, the network, and the choice of a song. */
public interface SongPagePresenter {

    /** The songs the host has chosen already; the pages' rows mark them. */
    List<Song> getSourceList();

    boolean hasNetwork();

    /** A song tapped on a page: the host takes it. */
    void chooseSong(Song song);
}
