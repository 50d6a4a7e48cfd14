package playlistutil;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.EventMessage;
import songlist.PlayListChangeData;

/**
 * The room song player's play list: a song's place in it, the downloaded songs (the finished
 * download tasks) as a list, and a new list posted on the show bus (EventMessage 143, "my song list
 * changed") for the player to take.
 */
public final class PlayListUtil {

    private PlayListUtil() {
    }

    /** The place of the song in the list (the same song, not only the same object); -1 when absent. */
    public static int indexOf(Song song, List<Song> songs) {
        if (song == null || songs == null) {
            return -1;
        }
        for (int i = 0; i < songs.size(); i++) {
            Song item = songs.get(i);
            if (item == song || (item != null && item.isSame(song))) {
                return i;
            }
        }
        return -1;
    }

    /** The songs whose download finished, in the download list's order. */
    public static List<Song> getDownloadedSongs(DownSongMana downSongMana) {
        List<Song> songs = new ArrayList<>();
        if (downSongMana == null) {
            return songs;
        }
        for (DownSongTask task : downSongMana.getAllTask(DownloadSongOrderBy.getInstance())) {
            if (task != null && task.isFinished() && task.getSong() != null) {
                songs.add(task.getSong());
            }
        }
        return songs;
    }

    /** Posts the list (of the kind listType, to play from position) to the room's song player. */
    public static void notifyPlayList(int position, int listType, List<Song> songs) {
        EventBus.getInstance().post(new EventMessage(143, new PlayListChangeData(songs, position, listType)));
    }
}
