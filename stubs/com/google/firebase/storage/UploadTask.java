// Stand-in for firebase-storage's UploadTask (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for firebase-storage's UploadTask. The stand-in's uploads have already failed when they
 * are made: failure and complete listeners are told at once, success, progress and cancel never.
 */
public class UploadTask {

    /** What an upload has sent so far. */
    public class TaskSnapshot {
        public long getBytesTransferred() {
            return 0;
        }

        public long getTotalByteCount() {
            return 0;
        }
    }

    private final Exception failure;

    UploadTask(Exception failure) {
        this.failure = failure;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        return this;
    }

    public UploadTask addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(failure);
        return this;
    }

    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        listener.onComplete(Tasks.<TaskSnapshot>forException(failure));
        return this;
    }
}
