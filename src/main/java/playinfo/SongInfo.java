package playinfo;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;

/** The song the scheduler plays now, with the list it plays from. */
public class SongInfo {

    private Song song;
    private SongList songList;

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public SongList getSongList() {
        return songList;
    }

    public void setSongList(SongList songList) {
        this.songList = songList;
    }
}
