package cloud;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/** Logs that the log zip's upload has ended, with or without success. */
public final class UploadCompleteListener implements OnCompleteListener<UploadTask.TaskSnapshot> {

    public static final UploadCompleteListener INSTANCE = new UploadCompleteListener();

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        CloudUploader.log.info("upload complete, success=" + task.isSuccessful());
    }
}
