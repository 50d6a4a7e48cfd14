package com.vv51.mvbox.weex;

import android.os.SystemClock;

/** Measures a render: the time since it was made, in milliseconds. */
public class RenderTimer {

    private final long start;
    private final boolean log;

    /** log: whether the elapsed times are logged as they are read. */
    public RenderTimer(boolean log) {
        this.log = log;
        start = SystemClock.elapsedRealtime();
    }

    public long getElapsed() {
        long elapsed = SystemClock.elapsedRealtime() - start;
        if (log) {
            android.util.Log.i("RenderTimer", "elapsed " + elapsed + " ms");
        }
        return elapsed;
    }
}
