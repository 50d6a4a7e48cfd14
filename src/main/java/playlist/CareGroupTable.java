package playlist;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** Keeps the page position that the global recommend page showed last. */
public final class CareGroupTable {

    private static int savedPosition;

    private CareGroupTable() {
    }

    /** Saves the position of the page selected in the list of songs (ignored outside the list). */
    public static void saveSongListPosition(List<Song> songs, int position) {
        if (songs != null && position >= 0 && position < songs.size()) {
            savedPosition = position;
        }
    }

    public static int getSavedPosition() {
        return savedPosition;
    }
}
