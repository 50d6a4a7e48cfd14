/*
 * Logs each progress report of an upload as bytes sent over total bytes, for example "upload
 * 2048/10240", through one shared instance that holds no state.
 */
package cloud;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

/** Logs how far the log zip's upload has gone. */
public final class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {

    public static final UploadProgressListener INSTANCE = new UploadProgressListener();

    @Override
    public void onProgress(UploadTask.TaskSnapshot snapshot) {
        CloudUploader.log.info("upload " + snapshot.getBytesTransferred() + "/" + snapshot.getTotalByteCount());
    }
}
