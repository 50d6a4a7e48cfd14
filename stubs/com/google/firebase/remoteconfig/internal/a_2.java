// Stand-in for Firebase Remote Config's internal ConfigFetchHandler, under the R8 name the
// program uses (com.google.firebase:firebase-config; no version is served): j is its table of
// fetch back-off durations in minutes, a_3 its FetchResponse (only used as a type).
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public static class a_3 {
    }
}
