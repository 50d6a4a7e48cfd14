// Stand-in for ijkplayer's IMediaPlayer (a vendor fork of bilibili ijkplayer: JCenter-only, not served, and its player is native):
// the player interface with the fork's extra listeners. Only the members the program uses.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Declares the player calls and listener callbacks that AbstractMediaPlayer and TextureMediaPlayer
 * implement. Of these listeners, AbstractMediaPlayer only ever calls OnErrorListener, and only
 * after prepareAsync().
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    int MEDIA_ERROR_UNKNOWN = 1;

    void setDisplay(SurfaceHolder sh);

    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    long getDownLoadSize();

    void release();

    void shutdown();

    void reset();

    void setAudioStreamType(int streamtype);

    int getVideoSarNum();

    int getVideoSarDen();

    ITrackInfo[] getTrackInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTimeoutListener(OnTimeOutListener listener);

    void setOnConnectionListener(OnConnectionListener listener);

    void setOnSeekForwardListener(OnSeekForwardListener listener);

    void setOnBufferEndListener(OnBufferEndListener listener);

    void setOnEventLisener(OnPlayEventListener listener);

    void setOnRenderStartLisener(OnRenderStartLisenner listener);

    void setOnFlvHeadJsonLisenner(OnFlvHeadJsonLisenner listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp, long time);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnTimeOutListener {
        boolean onTimeOut(IMediaPlayer mp, int method, int time);
    }

    interface OnConnectionListener {
        void onConnect(IMediaPlayer mp, String ip, String addr, int status, int time);
    }

    interface OnSeekForwardListener {
        void onSeekForward(IMediaPlayer mp, int mseconds);
    }

    interface OnBufferEndListener {
        void onBufferEnd(IMediaPlayer mp, long time);
    }

    interface OnPlayEventListener {
        void onEvent(int event, int args1, int args2);
    }

    interface OnRenderStartLisenner {
        void onRenderStart(IMediaPlayer mp, long startTime);
    }

    interface OnFlvHeadJsonLisenner {
        void onFlvHeadJson(IMediaPlayer mp, String content);
    }

    interface OnOpenListener {
        void onOpen(IMediaPlayer mp, String url, int status, String ip);
    }
}
