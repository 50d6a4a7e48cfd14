package cloud;

import com.google.android.gms.tasks.OnCanceledListener;

import app.logging.DownloadCallback;

/** The upload was cancelled: the callback is told it did not finish. */
public final class UploadCancelListener implements OnCanceledListener {

    private final DownloadCallback callback;

    public UploadCancelListener(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCanceled() {
        CloudUploader.log.info("upload canceled");
        if (callback != null) {
            callback.onFinished(false);
        }
    }
}
