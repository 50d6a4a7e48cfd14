package playback;

import com.google.android.exoplayer2.player.IVideoPlayer;

/**
 * A video player callback that does nothing for any event (and asks for no progress refresh):
 * a caller overrides only the events it handles.
 */
public abstract class SimpleVideoPlayerCallback implements IVideoPlayer.IVideoPlayerCallback {

    @Override
    public boolean needRefresh() {
        return false;
    }

    @Override
    public void decoderInitializationException() {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void unBindPlayer() {
    }

    @Override
    public void onError(int errorType) {
    }

    @Override
    public void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onPrepared(long duration) {
    }

    @Override
    public void onRefresh(long pos) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onCache(int percent) {
    }
}
