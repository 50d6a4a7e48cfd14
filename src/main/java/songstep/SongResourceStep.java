package songstep;

import com.vv51.mvbox.module.DownSongTask;

/**
 * A step of loading a song's resources: its type (1, the accompaniment's download) and how far
 * that download is.
 */
public class SongResourceStep {
    private final int type;
    private final ProgressInfo progressInfo;

    public SongResourceStep(int type, ProgressInfo progressInfo) {
        this.type = type;
        this.progressInfo = progressInfo;
    }

    public int getType() {
        return type;
    }

    public ProgressInfo getProgressInfo() {
        return progressInfo;
    }

    /** The download's status (1 waiting, 2 loading) and its task, whose progress is in percent. */
    public static class ProgressInfo {
        private final int status;
        private final DownSongTask task;

        public ProgressInfo(int status, DownSongTask task) {
            this.status = status;
            this.task = task;
        }

        public int getStatus() {
            return status;
        }

        public DownSongTask getTask() {
            return task;
        }
    }
}
