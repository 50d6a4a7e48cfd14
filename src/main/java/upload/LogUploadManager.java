package upload;

import app.logging.DownloadCallback;

/** The log upload's outcome callbacks: the download callback's, and a retry once the zip is ready to go. */
public final class LogUploadManager {

    private LogUploadManager() {
    }

    public interface Listener extends DownloadCallback {
        void onRetry();
    }
}
