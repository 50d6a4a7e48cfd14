package download;

import com.vv51.mvbox.net.downloader.dm.DownloadTask;

/** A {@link TaskUpdateListener} that hears nothing: a listener overrides what it wants. */
public class TaskUpdateAdapter implements TaskUpdateListener {
    @Override
    public void onSuccess(DownloadTask task) {
    }

    @Override
    public void onFailure(DownloadTask task) {
    }

    @Override
    public void onCancel(DownloadTask task) {
    }

    @Override
    public void onProgressChange(DownloadTask task, long current, long total, float percentage) {
    }
}
