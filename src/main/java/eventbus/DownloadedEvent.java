package eventbus;

import com.vv51.mvbox.module.Song;

import events.EventArgs;

/** The argument of an eDownloaded event: the song whose download finished. */
public class DownloadedEvent extends EventArgs {

    private final Song song;

    public DownloadedEvent(Song song) {
        this.song = song;
    }

    public Song getSong() {
        return song;
    }
}
