package runner;

import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.NetSong;

/** Where a downloaded song is kept: readings in the reading folder, other songs in the song folder. */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    public static String getSongFolder(Conf conf, NetSong song) {
        return song.isReadSong() ? conf.getReadingSongPath() : conf.getNativeSongPath();
    }
}
