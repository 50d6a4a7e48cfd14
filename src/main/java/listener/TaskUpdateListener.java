package listener;

import com.vv51.mvbox.net.downloader.dm.DownloadTask;

/**
 * A download listener told of every change of a task (progress, success, failure, cancel) by one
 * update call; the task carries its state and progress.
 */
public interface TaskUpdateListener extends download.TaskUpdateListener {

    void update(DownloadTask task);

    @Override
    default void onSuccess(DownloadTask task) {
        update(task);
    }

    @Override
    default void onFailure(DownloadTask task) {
        update(task);
    }

    @Override
    default void onCancel(DownloadTask task) {
        update(task);
    }

    @Override
    default void onProgressChange(DownloadTask task, long current, long total, float percentage) {
        update(task);
    }
}
