package worksplayer;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;

/** The scheduler's song list and current song, handed together to the player screen at start. */
public class StartupData {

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
