// Stand-in for firebase-storage's StorageReference (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

import android.net.Uri;

/** Stand-in for firebase-storage's StorageReference: a gs:// location, its children and file uploads. */
public class StorageReference {

    private final Uri uri;

    StorageReference(Uri uri) {
        this.uri = uri;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(uri.buildUpon().appendEncodedPath(pathString).build());
    }

    /** No client for Cloud Storage is in the build: the upload fails at once (see UploadTask). */
    public UploadTask putFile(Uri file) {
        return new UploadTask(new StorageException("Cloud Storage is not in this build: " + uri + " <- " + file));
    }
}
