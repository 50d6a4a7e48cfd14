// Stand-in for ijkplayer's AbstractMediaPlayer (a vendor fork of bilibili ijkplayer: JCenter-only, not served, and its player is native):
// the players' shared part. No decoder exists here, so nothing is ever played: prepareAsync()
// answers, later on the main thread, with OnErrorListener.onError(MEDIA_ERROR_UNKNOWN), as a
// player does for media it can't open. The player never reports prepared, playing or a size.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Keeps only the data source and the error listener. prepareAsync() posts one
 * onError(MEDIA_ERROR_UNKNOWN, 0) call to the main looper, and the listener is read when that post
 * runs, so a listener set after prepareAsync() still hears the error. release() and reset() drop
 * every post still queued on this handler, so no error arrives after either call, and release()
 * also forgets the listener.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnErrorListener onErrorListener;

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("no data source");
        }
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync() without a data source");
        }
        handler.post(() -> {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getDownLoadSize() {
        return 0;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        onErrorListener = null;
    }

    @Override
    public void shutdown() {
        release();
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    // The other events never happen here: their listeners are not kept.

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnTimeoutListener(OnTimeOutListener listener) {
    }

    @Override
    public void setOnConnectionListener(OnConnectionListener listener) {
    }

    @Override
    public void setOnSeekForwardListener(OnSeekForwardListener listener) {
    }

    @Override
    public void setOnBufferEndListener(OnBufferEndListener listener) {
    }

    @Override
    public void setOnEventLisener(OnPlayEventListener listener) {
    }

    @Override
    public void setOnRenderStartLisener(OnRenderStartLisenner listener) {
    }

    @Override
    public void setOnFlvHeadJsonLisenner(OnFlvHeadJsonLisenner listener) {
    }
}
