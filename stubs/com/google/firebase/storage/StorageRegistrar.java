// Stand-in for Cloud Storage for Firebase's StorageRegistrar (com.google.firebase:firebase-storage;
// not served). a(ComponentContainer) is the registrar's R8-named factory lambda; there is no
// Firebase Storage here, so it provides no component (null).
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
