package liveplayer;

import com.vv51.player.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** A live stream's player, for a view that shows the stream (the chat's shared live card). */
public interface LivePlayer {
    void init();

    void setDataSource(long liveId, String url, String cachePath);

    void setAutoPlay(boolean autoPlay);

    boolean isPlaying();

    void setStateListener(PlayerStateListener listener);

    void setRenderView(IjkVideoView view);

    void start();

    void resume();

    /** Stops the stream; release also lets the player go (init makes a new one). */
    void stop(boolean release);

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);
}
