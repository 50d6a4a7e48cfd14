package songevent;

import com.vv51.mvbox.module.Song;

/** The room's song player started (0), paused (1) or stopped before the song's end (2) the song, on the show bus. */
public class SongPlayStateEvent {
    private final int state;
    private final Song song;

    public SongPlayStateEvent(int state, Song song) {
        this.state = state;
        this.song = song;
    }

    public int getState() {
        return state;
    }

    public Song getSong() {
        return song;
    }
}
