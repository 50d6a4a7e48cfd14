/*
 * Wraps the base music player so that one outside listener hears its play states, its completion
 * and its errors. The constructor installs the base class's own state and player listeners, which
 * record the latest state and forward to whichever PlayStateListener is set at that moment. play
 * stores the MusicInfo before loading it, so getCurrentInfo reports the last music asked for.
 */
package svplayer;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

/**
 * The song make-same page's player (over the short video music player): it keeps the music it
 * plays and tells its state listener each play state (playing, paused, stopped), the end of the
 * music and an error.
 */
public class MusicPlayer extends musicplayer.MusicPlayer {

    /**
     * onComplete and onError have empty defaults, so a listener need only override onStateChanged.
     */
    public abstract static class PlayStateListener {
        public abstract void onStateChanged(int state);

        public void onComplete() {
        }

        public void onError(int what) {
        }
    }

    private PlayStateListener stateListener;
    private MusicInfo currentInfo;
    /**
     * Mirrors the base player's last reported state, starting at stopped; isPaused reads it.
     */
    private int state = STATE_STOPPED;

    public MusicPlayer() {
        // The state is stored before the listener is told, so isPaused is already current inside
        // onStateChanged.
        setPlayStateListener(newState -> {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        });
        // Only completion and error are forwarded; the other player events are ignored.
        setPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared(int duration) {
            }

            @Override
            public void onRefresh(int second, int msecond) {
            }

            @Override
            public void onBuffering(int currentPosition) {
            }

            @Override
            public void decoderInitializationException() {
            }

            @Override
            public boolean needRefresh() {
                return false;
            }

            @Override
            public void onCache(int percent) {
            }

            @Override
            public void onComplete() {
                if (stateListener != null) {
                    stateListener.onComplete();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (stateListener != null) {
                    stateListener.onError(errorCode);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            @Override
            public void onPlayerStateChanged(int state, boolean playWhenReady) {
            }

            @Override
            public void onRenderedFirstFrame() {
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });
    }

    public void setStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** Plays the music (its downloaded file) from its start. */
    public void play(MusicInfo musicInfo, boolean autoPlay) {
        currentInfo = musicInfo;
        loadMusic(musicInfo, autoPlay);
    }

    public MusicInfo getCurrentInfo() {
        return currentInfo;
    }

    /**
     * Calls the base resume whatever the current state.
     */
    public void pauseResume() {
        resume();
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }
}
