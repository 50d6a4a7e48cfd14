package download;

import com.vv51.mvbox.net.downloader.dm.DownloadTask;

/** Told how a download task goes; called on the main thread. */
public interface TaskUpdateListener {
    void onSuccess(DownloadTask task);

    void onFailure(DownloadTask task);

    void onCancel(DownloadTask task);

    void onProgressChange(DownloadTask task, long current, long total, float percentage);
}
