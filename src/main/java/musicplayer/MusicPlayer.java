/*
 * Plays music through one ExoAvPlayer that is created on the first loadMusic, using the
 * application context and the callback below. The created flag holds off resume and the activity
 * lifecycle calls until then, and again after destroy; a later loadMusic creates the player anew.
 * Player events are passed to the PlayerListener. Ready, complete and error events, along with
 * pause, resume and destroy, also reach the PlayStateListener as STATE_ values.
 */
package musicplayer;

import android.content.Context;

import com.google.android.exoplayer2.player.ExoAvPlayer;
import com.google.android.exoplayer2.player.IVideoPlayer;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

/**
 * Plays one piece of music (the short video's music pages) on the app's ExoPlayer: prepared
 * length and progress go to the player listener, playing/paused/stopped to the state listener.
 */
public class MusicPlayer {
    /**
     * The values given to PlayStateListener.onPlayStateChanged.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_PLAYING = 2;

    public interface PlayerListener {
        /** duration in milliseconds. */
        void onPrepared(int duration);

        /**
         * Whole seconds and milliseconds of the same position: 83500 ms arrives as 83 and 83500.
         */
        void onRefresh(int second, int msecond);

        void onBuffering(int currentPosition);

        void decoderInitializationException();

        /**
         * The player asks this before each progress refresh.
         */
        boolean needRefresh();

        void onCache(int percent);

        void onComplete();

        void onError(int errorCode);

        void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

        void onPlayerStateChanged(int state, boolean playWhenReady);

        void onRenderedFirstFrame();

        void onSeekComplete();

        void onVideoSizeChanged(int width, int height);
    }

    public interface PlayStateListener {
        void onPlayStateChanged(int state);
    }

    /**
     * Made once for this object's life; each create/destroy cycle reuses the same instance.
     */
    private final ExoAvPlayer player = new ExoAvPlayer();
    private Context context;
    private PlayerListener playerListener;
    private PlayStateListener playStateListener;
    /**
     * True between player.create and player.destroy; loadMusic sets it and destroy clears it.
     */
    private boolean created;

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    /** Plays the music's file (or url) from its start; autoPlay false leaves it paused. */
    public void loadMusic(MusicInfo musicInfo, boolean autoPlay) {
        if (!created) {
            // The application context keeps the player independent of any one activity;
            // onActivityResume passes it back later.
            context = VVApplication.getApplicationLike();
            player.create(context);
            player.setCallBack(callback);
            created = true;
        }
        // Each load plays the file path from position 0 and replaces whatever was playing before.
        player.start(musicInfo.getFilePath(), 0);
        if (!autoPlay) {
            // Starts and then pauses at once, which reports STATE_PAUSED.
            pause();
        }
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** The position played to, in milliseconds. */
    public int getCurPos() {
        return player.getCurPos();
    }

    /** Plays on after a pause. */
    public void resume() {
        // STATE_PLAYING is reported only when the player says the resume took effect.
        if (created && player.resume()) {
            notifyState(STATE_PLAYING);
        }
    }

    public void pause() {
        player.pause(true);
        notifyState(STATE_PAUSED);
    }

    public void onActivityResume() {
        if (created) {
            player.onActivityResume(context);
        }
    }

    public void onActivityStop() {
        if (created) {
            player.onActivityStop();
        }
    }

    public void destroy() {
        if (created) {
            player.destroy();
            created = false;
        }
        // STATE_STOPPED is reported even if nothing was ever created.
        notifyState(STATE_STOPPED);
    }

    private void notifyState(int state) {
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(state);
        }
    }

    private final IVideoPlayer.IVideoPlayerCallback callback = new IVideoPlayer.IVideoPlayerCallback() {
        @Override
        public boolean needRefresh() {
            // With no listener, this answers true, so progress keeps refreshing.
            return playerListener == null || playerListener.needRefresh();
        }

        @Override
        public void decoderInitializationException() {
            if (playerListener != null) {
                playerListener.decoderInitializationException();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (playerListener != null) {
                playerListener.onRenderedFirstFrame();
            }
        }

        @Override
        public void unBindPlayer() {
        }

        @Override
        public void onError(int errorType) {
            // Errors and completion both count as stopped for the state listener, and this is sent
            // before the detailed callback.
            notifyState(STATE_STOPPED);
            if (playerListener != null) {
                playerListener.onError(errorType);
            }
        }

        @Override
        public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
            // ExoPlayer's 3 is ready: playing when it may play.
            if (playbackState == 3) {
                notifyState(playWhenReady ? STATE_PLAYING : STATE_PAUSED);
            }
            if (playerListener != null) {
                playerListener.onPlayerStateChanged(playbackState, playWhenReady);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (playerListener != null) {
                playerListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onComplete() {
            notifyState(STATE_STOPPED);
            if (playerListener != null) {
                playerListener.onComplete();
            }
        }

        @Override
        public void onPrepared(long duration) {
            if (playerListener != null) {
                // Narrowed to int milliseconds; this holds up to Integer.MAX_VALUE ms, about 24.8
                // days.
                playerListener.onPrepared((int) duration);
            }
        }

        @Override
        public void onRefresh(long pos) {
            if (playerListener != null) {
                // pos is in milliseconds; for example, 61250 gives 61 and 61250.
                playerListener.onRefresh((int) (pos / 1000), (int) pos);
            }
        }

        @Override
        public void onSeekComplete() {
            if (playerListener != null) {
                playerListener.onSeekComplete();
            }
        }

        @Override
        public void onCache(int percent) {
            if (playerListener != null) {
                playerListener.onCache(percent);
            }
        }
    };
}
