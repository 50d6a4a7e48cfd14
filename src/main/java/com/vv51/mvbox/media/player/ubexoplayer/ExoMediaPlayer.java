package com.vv51.mvbox.media.player.ubexoplayer;

import android.content.Context;

import com.google.android.exoplayer2.player.ExoAvPlayer;
import com.google.android.exoplayer2.player.IVideoPlayer;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalPlayerConfig;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.RenderView;

import dt.PlayerAccessor;
import playeroptions.PlayerOptions;

/**
 * The player core over ExoPlayer (through ExoAvPlayer): plays a URL into the accessor's view and
 * reports to the core's PlayerCallback. ExoPlayer has no sound effects or pitch shift and shows
 * no frames while the user drags the seek bar; the position is set when the drag ends.
 */
public class ExoMediaPlayer implements MediaPlayerCore {

    private PlayerAccessor accessor;
    private PlayerCallback callback;
    private final ExoAvPlayer player;
    private boolean loop;
    private boolean playWhenReady = true;
    private boolean mainPlayer;
    private PlayerOptions playerOptions;
    private boolean useSurface;
    private java.util.concurrent.Executor threadPool;

    public ExoMediaPlayer(PlayerAccessor accessor, PlayerCallback callback) {
        this.accessor = accessor;
        this.callback = callback;
        this.player = new ExoAvPlayer(accessor, new CallbackAdapter());
    }

    /** The ExoPlayer that plays; null before create(). */
    public com.google.android.exoplayer2.Player getPlayer() {
        return player.getPlayer();
    }

    /** Shows the video through another accessor from now on. */
    public void setAccessor(PlayerAccessor accessor) {
        this.accessor = accessor;
        player.setPlayerVisitor(accessor);
    }

    /** Reports to another callback from now on. */
    protected void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /** Whether the music scheduler plays through this core (else it is preloaded for a screen). */
    public void setMainPlayer(boolean mainPlayer) {
        this.mainPlayer = mainPlayer;
    }

    public boolean isMainPlayer() {
        return mainPlayer;
    }

    /** The data source (with its cache and preloads) the player reads its URLs through. */
    public void setPreloadCache(com.google.android.exoplayer2.player.datasource.IPlayerDataSource dataSource) {
        player.setPlayerDataSource(dataSource);
    }

    /** The global player's buffer lengths, for the player made by create. */
    public void setConfig(GlobalPlayerConfig.Config config) {
        player.setBufferTimes(config.getMinBufferMs(), config.getMaxBufferMs(), config.getBufferForPlaybackMs());
    }

    /** After a decoder failed to initialise, the player made by create prefers extension decoders. */
    public void setInitError(boolean initError) {
        player.setUseExtensionRenderers(initError);
    }

    /** Whether playback starts as soon as the media is ready (else it waits for play). */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        player.setLoopPlay(loop);
    }

    public void setLooping(boolean looping) {
        setLoop(looping);
    }

    /** The size of the video, for the frame it is shown in. */
    public void setVideoSize(int width, int height) {
        player.setFrameSize(width, height);
    }

    public void setVideoSize(float width, float height) {
        setVideoSize(Math.round(width), Math.round(height));
    }

    /** The options the core was made with (a copy of the program's player options). */
    public void setPlayerOptions(PlayerOptions playerOptions) {
        this.playerOptions = playerOptions;
    }

    /**
     * Whether the screen shows the video in a SurfaceView of its own; the accessor's view and
     * surface type say where ExoAvPlayer draws, so this only records the screen's choice.
     */
    public void setUseSurface(boolean useSurface) {
        this.useSurface = useSurface;
    }

    /** The pool for the player's background work; the ExoPlayer core runs its own threads, so it is only kept. */
    public void setThreadPool(java.util.concurrent.Executor threadPool) {
        this.threadPool = threadPool;
    }

    @Override
    public void create() {
        Context context = accessor.getHost() != null ? accessor.getHost() : accessor.getApplicationContext();
        player.create(context);
        player.setLoopPlay(loop);
    }

    @Override
    public void start(String url, int position) {
        player.start(url, position);
        if (!playWhenReady) {
            player.pause(true);
        }
    }

    @Override
    public void play() {
        player.resume();
    }

    @Override
    public boolean pause() {
        if (!player.isPlaying()) {
            return false;
        }
        player.pause(true);
        return true;
    }

    @Override
    public boolean pauseResume() {
        if (pause()) {
            return false;
        }
        return player.resume();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void destroy() {
        player.destroy();
    }

    @Override
    public int getDuration() {
        return (int) player.getDuration();
    }

    @Override
    public int getCurPos() {
        return player.getCurPos();
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public void beginSeek() {
    }

    @Override
    public void previewSeek(int position) {
    }

    @Override
    public void seekPreview(int position) {
    }

    @Override
    public void endSeek(int position) {
        seekTo(position);
    }

    @Override
    public void onSeekStart() {
    }

    @Override
    public void onSeekProgress(int position) {
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public void setEffect(int effect, int value) {
    }

    @Override
    public void setPitch(int pitch) {
    }

    @Override
    public void selectTrack(int track) {
        player.selectTrack(track);
    }

    @Override
    public int getFrameWidth() {
        return player.getFrameWidth();
    }

    @Override
    public int getFrameHeight() {
        return player.getFrameHeight();
    }

    @Override
    public RenderView getRenderView() {
        return accessor::getView;
    }

    /** Puts the picture into the accessor's view. */
    @Override
    public void prepareRender() {
        player.attachPlayer();
    }

    @Override
    public void refreshSurface() {
        player.attachPlayer();
    }

    @Override
    public void redrawFrame() {
        player.reRefresh();
    }

    @Override
    public void removePlayView() {
        player.removePlayView();
    }

    @Override
    public boolean hasInRefresh() {
        return player.hasInRefresh();
    }

    @Override
    public void reRefresh() {
        player.reRefresh();
    }

    /** ExoAvPlayer's reports handed on to the core's callback. */
    private class CallbackAdapter implements IVideoPlayer.IVideoPlayerCallback {
        @Override
        public boolean needRefresh() {
            return callback.needRefresh();
        }

        @Override
        public void decoderInitializationException() {
            callback.decoderInitializationException();
        }

        @Override
        public void onRenderedFirstFrame() {
        }

        @Override
        public void unBindPlayer() {
        }

        @Override
        public void onError(int errorType) {
            callback.onError(errorType);
        }

        @Override
        public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
            callback.onPlayerStateChanged(playbackState, playWhenReady);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            callback.onVideoSizeChanged(width, height);
        }

        @Override
        public void onComplete() {
            callback.onComplete();
        }

        @Override
        public void onPrepared(long duration) {
            callback.onPrepared((int) duration);
        }

        @Override
        public void onRefresh(long position) {
            callback.onRefresh(getDuration(), (int) position);
        }

        @Override
        public void onSeekComplete() {
            callback.onSeekComplete();
        }

        @Override
        public void onCache(int percent) {
            callback.onCache(percent);
        }
    }
}
