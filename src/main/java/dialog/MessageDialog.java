package dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an app a web page offers (through the system's DownloadManager, which shows the
 * progress as a notification). The download state is shared by all downloads: 30 while one is
 * running.
 */
public class MessageDialog {

    /** The shared state of the app downloads. */
    public static class DownloadInfo {
        private int status;
        private int lastType;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
            lastType = status;
        }

        /** The state set last. */
        public int getLastType() {
            return lastType;
        }
    }

    private static final DownloadInfo DOWNLOAD_INFO = new DownloadInfo();

    private final Activity activity;
    private String downloadUrl;
    private String appName;
    private DownloadManager downloadManager;

    /** fromWeb: the download was offered by a web page. */
    public MessageDialog(Activity activity, boolean fromWeb) {
        this.activity = activity;
    }

    public DownloadInfo getDownloadInfo() {
        return DOWNLOAD_INFO;
    }

    /** The download runs in the background; it can't be cancelled from here either way. */
    public void setCancelable(boolean cancelable) {
    }

    /** Gets the system's download service. */
    public void prepare() {
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void startDownload() {
        if (downloadManager == null || downloadUrl == null) {
            DOWNLOAD_INFO.setStatus(0);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(appName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, appName);
        downloadManager.enqueue(request);
    }
}
