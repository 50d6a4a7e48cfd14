// Stand-in for ijkplayer's TextureMediaPlayer (a vendor fork of bilibili ijkplayer: JCenter-only, not served, and its player is native):
// wraps another player (for a detached SurfaceTexture) and hands every call on to it.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Holds no state except the wrapped player, so it behaves exactly as the player it was built with,
 * including the delayed error after prepareAsync(). Listeners are passed through unchanged, so a
 * callback names the wrapped player as mp, not this wrapper.
 */
public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer backEndMediaPlayer;

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        this.backEndMediaPlayer = backEndMediaPlayer;
    }

    @Override public void setDisplay(SurfaceHolder sh) { backEndMediaPlayer.setDisplay(sh); }
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException { backEndMediaPlayer.setDataSource(context, uri, headers); }
    @Override public void setDataSource(String path) throws IOException { backEndMediaPlayer.setDataSource(path); }
    @Override public void prepareAsync() { backEndMediaPlayer.prepareAsync(); }
    @Override public void start() { backEndMediaPlayer.start(); }
    @Override public void stop() { backEndMediaPlayer.stop(); }
    @Override public void pause() { backEndMediaPlayer.pause(); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { backEndMediaPlayer.setScreenOnWhilePlaying(screenOn); }
    @Override public int getVideoWidth() { return backEndMediaPlayer.getVideoWidth(); }
    @Override public int getVideoHeight() { return backEndMediaPlayer.getVideoHeight(); }
    @Override public boolean isPlaying() { return backEndMediaPlayer.isPlaying(); }
    @Override public void seekTo(long msec) { backEndMediaPlayer.seekTo(msec); }
    @Override public long getCurrentPosition() { return backEndMediaPlayer.getCurrentPosition(); }
    @Override public long getDuration() { return backEndMediaPlayer.getDuration(); }
    @Override public long getDownLoadSize() { return backEndMediaPlayer.getDownLoadSize(); }
    @Override public void release() { backEndMediaPlayer.release(); }
    @Override public void shutdown() { backEndMediaPlayer.shutdown(); }
    @Override public void reset() { backEndMediaPlayer.reset(); }
    @Override public void setAudioStreamType(int streamtype) { backEndMediaPlayer.setAudioStreamType(streamtype); }
    @Override public int getVideoSarNum() { return backEndMediaPlayer.getVideoSarNum(); }
    @Override public int getVideoSarDen() { return backEndMediaPlayer.getVideoSarDen(); }
    @Override public ITrackInfo[] getTrackInfo() { return backEndMediaPlayer.getTrackInfo(); }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { backEndMediaPlayer.setOnPreparedListener(listener); }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { backEndMediaPlayer.setOnCompletionListener(listener); }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) { backEndMediaPlayer.setOnBufferingUpdateListener(listener); }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) { backEndMediaPlayer.setOnVideoSizeChangedListener(listener); }
    @Override public void setOnErrorListener(OnErrorListener listener) { backEndMediaPlayer.setOnErrorListener(listener); }
    @Override public void setOnInfoListener(OnInfoListener listener) { backEndMediaPlayer.setOnInfoListener(listener); }
    @Override public void setOnTimeoutListener(OnTimeOutListener listener) { backEndMediaPlayer.setOnTimeoutListener(listener); }
    @Override public void setOnConnectionListener(OnConnectionListener listener) { backEndMediaPlayer.setOnConnectionListener(listener); }
    @Override public void setOnSeekForwardListener(OnSeekForwardListener listener) { backEndMediaPlayer.setOnSeekForwardListener(listener); }
    @Override public void setOnBufferEndListener(OnBufferEndListener listener) { backEndMediaPlayer.setOnBufferEndListener(listener); }
    @Override public void setOnEventLisener(OnPlayEventListener listener) { backEndMediaPlayer.setOnEventLisener(listener); }
    @Override public void setOnRenderStartLisener(OnRenderStartLisenner listener) { backEndMediaPlayer.setOnRenderStartLisener(listener); }
    @Override public void setOnFlvHeadJsonLisenner(OnFlvHeadJsonLisenner listener) { backEndMediaPlayer.setOnFlvHeadJsonLisenner(listener); }
}
