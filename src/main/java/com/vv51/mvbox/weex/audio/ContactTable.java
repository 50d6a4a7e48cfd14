package com.vv51.mvbox.weex.audio;

import android.os.Handler;
import android.os.Looper;

/** The load timer of an audio player: tells the player timeout() when loading takes too long. */
class ContactTable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire;

    ContactTable(AudioPlayer player) {
        fire = player::timeout;
    }

    /** Starts again; no timer for a timeout of 0 or less. */
    void start(int timeout) {
        cancel();
        if (timeout > 0) {
            handler.postDelayed(fire, timeout);
        }
    }

    void cancel() {
        handler.removeCallbacks(fire);
    }
}
