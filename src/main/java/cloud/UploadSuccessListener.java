/*
 * When an upload succeeds, this logs it, deletes the local zip and reports true to the callback if
 * one was given.
 */
package cloud;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

import java.io.File;

import app.logging.DownloadCallback;

/** The log zip went up: it is deleted and the callback told of the success. */
public final class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {

    private final File zipFile;
    private final DownloadCallback callback;

    public UploadSuccessListener(File zipFile, DownloadCallback callback) {
        this.zipFile = zipFile;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        CloudUploader.log.info("upload success " + zipFile);
        // The zip is removed before the callback runs, so the callback cannot expect the file to
        // still be there.
        zipFile.delete();
        // The callback may be null; the upload then ends with only the log and the deletion.
        if (callback != null) {
            callback.onFinished(true);
        }
    }
}
