package com.vv51.mvbox.media.player;

/**
 * A player core of the music scheduler: plays one URL (audio, or video into its render view) and
 * reports to its PlayerCallback. Positions and durations are in milliseconds unless a caller's
 * name says seconds.
 */
public interface MediaPlayerCore {

    /** What a core reports while it plays. */
    interface PlayerCallback extends VideoSizeListener {
        void onPrepared(int duration);

        void onError(int errorCode);

        void onComplete();

        void onCache(int percent);

        void onRefresh(int duration, int position);

        void onSeekComplete();

        boolean needRefresh();

        default void onPlayerStateChanged(int state, boolean preState) {
        }

        default void decoderInitializationException() {
        }

        @Override
        default void onVideoSizeChanged(int width, int height) {
        }
    }

    void create();

    void start(String url, int position);

    void play();

    /** Pauses a playing core; true when it paused. */
    boolean pause();

    /** Pauses a playing core or plays a paused one; true when it plays afterwards. */
    boolean pauseResume();

    boolean isPlaying();

    void stop();

    void destroy();

    int getDuration();

    int getCurPos();

    void seekTo(int position);

    void beginSeek();

    void previewSeek(int position);

    void seekPreview(int position);

    void endSeek(int position);

    void onSeekStart();

    void onSeekProgress(int position);

    void setVolume(float volume);

    void setEffect(int effect, int value);

    void setPitch(int pitch);

    void selectTrack(int track);

    int getFrameWidth();

    int getFrameHeight();

    RenderView getRenderView();

    void prepareRender();

    void refreshSurface();

    void redrawFrame();

    void removePlayView();

    boolean hasInRefresh();

    void reRefresh();
}
