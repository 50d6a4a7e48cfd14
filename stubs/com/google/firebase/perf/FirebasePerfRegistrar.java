// Stand-in for Firebase Performance Monitoring's FirebasePerfRegistrar (com.google.firebase:firebase-perf; no version is served).
// a(ComponentContainer) is the registrar's R8-named factory lambda; there is no Performance
// Monitoring here, so it provides no component (null).
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
