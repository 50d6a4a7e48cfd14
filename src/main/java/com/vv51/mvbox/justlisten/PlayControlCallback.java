package com.vv51.mvbox.justlisten;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The just-listen page's player: plays one work's audio at a time and tells its listeners when a
 * work is prepared, of the play position once a second while it plays, of seeks and errors.
 */
public class PlayControlCallback {

    /** What the player tells the page. */
    public interface ChorusDataListener {
        void onChanged(int key);

        void onCache(int status);

        void onPlayServiceResume(int state);

        void onError(int errorCode);

        void onPrepared(int lengthInMs, int whichSong, boolean isPlaying);

        /** position in seconds, milliseconds the same position in milliseconds. */
        void onRefresh(int position, int milliseconds);

        void onSeekComplete();

        void onOtherStatus(int state);

        void onPauseStateChanged(boolean isPause);
    }

    /** The error code of a file that can't be played. */
    public static final int ERROR_FILE = 2;

    private static final long REFRESH_INTERVAL_MS = 1000;

    private final List<ChorusDataListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean destroyed;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int ms = getCurPos();
                for (ChorusDataListener listener : new ArrayList<>(listeners)) {
                    listener.onRefresh(ms / 1000, ms);
                }
            }
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    public void addPlayListener(ChorusDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayListener(ChorusDataListener listener) {
        listeners.remove(listener);
    }

    /** Plays the audio at url from its start. */
    public void play(String url) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            handler.removeCallbacks(refresh);
            handler.post(refresh);
            for (ChorusDataListener listener : new ArrayList<>(listeners)) {
                listener.onPrepared(mp.getDuration(), 0, mp.isPlaying());
            }
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (ChorusDataListener listener : new ArrayList<>(listeners)) {
                listener.onSeekComplete();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyError(ERROR_FILE);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            notifyError(ERROR_FILE);
        }
    }

    private void notifyError(int errorCode) {
        for (ChorusDataListener listener : new ArrayList<>(listeners)) {
            listener.onError(errorCode);
        }
    }

    private void notifyPauseState(boolean isPause) {
        for (ChorusDataListener listener : new ArrayList<>(listeners)) {
            listener.onPauseStateChanged(isPause);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** The play position in milliseconds. */
    public int getCurPos() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyPauseState(true);
        }
    }

    /** Plays on from where it was paused; true when it plays. */
    public boolean resume() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            notifyPauseState(false);
        }
        return isPlaying();
    }

    public void onSeekStart() {
    }

    public void onSeeking(int progress) {
    }

    /** Moves the play position to progress milliseconds. */
    public void onSeekEnd(int progress) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(progress);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(refresh);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Stops and lets go of the player; a destroyed player is not used again. */
    public void destroy() {
        releasePlayer();
        listeners.clear();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
