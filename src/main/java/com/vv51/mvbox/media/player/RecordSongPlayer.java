package com.vv51.mvbox.media.player;

import android.content.Context;

/**
 * The native player of a recorded song. Its native library is not in the tree: it keeps the path
 * and plays nothing; prepare reports an error to the listener (-1, as the binder side answers
 * without a player).
 */
public class RecordSongPlayer {

    public interface RecordListener {
        void onPrepared(int result);

        void onRefresh(int ms);

        void onPaused(int reason);

        void onError(int what, String extra);
    }

    private RecordListener listener;
    private String path;

    public RecordSongPlayer(Context context) {
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public int init() {
        return 0;
    }

    public int setPath(String path) {
        this.path = path;
        return 0;
    }

    public int prepare() {
        if (listener != null) {
            listener.onError(-1, "no native player for " + path);
        }
        return -1;
    }

    public int start() {
        return -1;
    }

    public int pause() {
        return -1;
    }

    public int resume() {
        return -1;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        listener = null;
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
