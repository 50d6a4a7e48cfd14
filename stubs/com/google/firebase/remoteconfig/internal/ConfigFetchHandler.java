// Stand-in for Firebase Remote Config's internal ConfigFetchHandler
// (com.google.firebase:firebase-config; no version is served): its table of fetch back-off
// durations in minutes, and its FetchResponse (only used as a type).
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public static class FetchResponse {
    }
}
