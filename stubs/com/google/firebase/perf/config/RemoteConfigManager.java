// Stand-in for Firebase Performance Monitoring's config.RemoteConfigManager (com.google.firebase:firebase-perf; no version is served).
// a(manager, activated) is its R8-named fetch-and-activate success lambda; with no Performance
// Monitoring there are no perf settings to sync, so it does nothing.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }
}
