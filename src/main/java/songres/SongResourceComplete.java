package songres;

import com.vv51.mvbox.module.DownSongTask;

/** A song's resources are loaded: its finished download task. */
public class SongResourceComplete {
    private final DownSongTask task;

    public SongResourceComplete(DownSongTask task) {
        this.task = task;
    }

    public DownSongTask getTask() {
        return task;
    }
}
