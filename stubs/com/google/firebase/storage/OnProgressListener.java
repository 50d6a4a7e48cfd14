// Stand-in for firebase-storage's OnProgressListener (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

/** Stand-in for firebase-storage's OnProgressListener. */
public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
