// Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (com.google.firebase:firebase-perf; no version is served).
// The real one times the call and reports it; nothing is measured or reported here: the call
// just runs.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
