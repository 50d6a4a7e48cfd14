// Stand-in for firebase-storage's FirebaseStorage (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for firebase-storage's FirebaseStorage (com.google.firebase:firebase-storage, not served
 * here): the storage of the default app's bucket. As the real one, getInstance needs an initialized
 * default FirebaseApp with a storage bucket (the google-services values are not in the tree).
 */
public class FirebaseStorage {

    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        String bucket = app.getOptions().getStorageBucket();
        if (TextUtils.isEmpty(bucket)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        return new FirebaseStorage(bucket);
    }

    public StorageReference getReference() {
        return new StorageReference(new Uri.Builder().scheme("gs").authority(bucket).path("/").build());
    }
}
