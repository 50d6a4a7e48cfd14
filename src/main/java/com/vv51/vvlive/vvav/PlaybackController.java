package com.vv51.vvlive.vvav;

/** Passes the engine's playback events (started, error, stopped, refresh, prepare, lock) to its callback. */
public class PlaybackController implements PlaybackHandle {

    public interface Callback {
        void onStart();

        void onError(int error);

        void onStop();

        void onRefresh(long arg);

        void onPrepare(long arg);

        void onLockChanged(boolean locked);
    }

    private Callback callback;

    @Override
    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void stop() {
    }

    public void release() {
        callback = null;
    }
}
