package cloud;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;

import app.logging.DownloadCallback;

/** The log zip did not go up: it is deleted and the callback told of the error. */
public final class UploadFailureListener implements OnFailureListener {

    private final File zipFile;
    private final DownloadCallback callback;

    public UploadFailureListener(File zipFile, DownloadCallback callback) {
        this.zipFile = zipFile;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        CloudUploader.log.error(e, "upload failure " + zipFile);
        zipFile.delete();
        if (callback != null) {
            callback.onError(e);
        }
    }
}
