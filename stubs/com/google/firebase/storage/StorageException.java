// Stand-in for firebase-storage's StorageException (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

/** Stand-in for firebase-storage's StorageException: why a storage operation failed. */
public class StorageException extends Exception {

    StorageException(String message) {
        super(message);
    }
}
