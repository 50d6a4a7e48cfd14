// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (com.google.firebase:
// firebase-config; no version is served): the settings the app builds before a fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
