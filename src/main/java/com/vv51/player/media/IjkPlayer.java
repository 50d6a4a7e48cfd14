/*
 * Wraps one IMediaPlayer at a time behind the standard MediaController.MediaPlayerControl
 * interface, creating either the platform player or an IjkMediaPlayer configured from Settings and
 * per-instance flags. Callers register listeners and optionally bind an IjkVideoView, then call
 * setVideoPath or setVideoURI, which at once tears down any previous player and opens the new
 * source with prepareAsync. Engine callbacks reach internal listeners that update playerState,
 * video size and rotation, relayout the weakly held view, and then forward to the caller's
 * listeners. targetState records what the caller asked for, so a start() or seekTo() issued while
 * preparing is applied in the prepared callback.
 */
package com.vv51.player.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.TableLayout;

import com.vv51.player.application.Settings;
import com.vv51.player.services.MediaPlayerService;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

// 播放器外部接口
public class IjkPlayer implements MediaController.MediaPlayerControl {
    /**
     * playerState holds one of these values for the engine's actual state and targetState holds
     * one for what the caller requested; isInPlaybackState treats PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED as usable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private String tag = "IjkPlayer";
    private Context context;
    private IMediaController mediaController;
    private WeakReference<IjkVideoView> videoViewRef;
    private Settings settings;
    private InfoHudViewHolder hudViewHolder;
    /**
     * Milliseconds from openStartTime to the prepared callback, kept for getPrepareTime and passed
     * to the caller's prepared listener.
     */
    private long prepareTime = 0;

    private Uri uri;
    private String dnsIp;
    private Map<String, String> headers;
    private boolean livePlayer = false;

    /**
     * Remembered so each newly opened IjkMediaPlayer gets the same mute setting at the end of
     * openVideo.
     */
    private boolean muted = false;

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IMediaPlayer.OnOpenListener openListener = null;
    private IMediaPlayer.OnTimeOutListener timeOutListener;
    private IMediaPlayer.OnConnectionListener connectionListener;
    private IMediaPlayer.OnSeekForwardListener seekForwardListener;
    private IMediaPlayer.OnBufferEndListener bufferEndListener;
    private IMediaPlayer.OnRenderStartLisenner renderStartListener;
    private IMediaPlayer.OnPlayEventListener playEventListener;
    private IMediaPlayer.OnFlvHeadJsonLisenner flvHeadJsonListener;

    private boolean logReportEnabled = false;
    private String logPath = null;
    private int logLevel = IjkMediaPlayer.IJK_LOG_INFO;
    private boolean forceSoftwareDecode = false;
    private boolean backgroundPlayEnabled = false;

    private int playerState = STATE_IDLE;
    /**
     * Survives release(false), so a start() requested before or during opening still leads to
     * playback once preparation completes.
     */
    private int targetState = STATE_IDLE;
    private IMediaPlayer mediaPlayer = null;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotationDegree; // 视频旋转角度

    /**
     * These three are private and nothing in this class assigns them, so the can* methods always
     * report true.
     */
    private boolean pausable = true;
    private boolean seekBackwardable = true; // 是否可回退
    private boolean seekForwardable = true; // 是否可前进
    private int bufferPercentage;
    private long openStartTime;
    /**
     * Milliseconds to seek to once the player reaches a playback state; zero means no seek is
     * pending.
     */
    private int pendingSeekPosition;

    /**
     * Reads the size from the player rather than the callback arguments, and only acts when both
     * dimensions are non-zero and the bound view is still alive; if the view was collected, the
     * caller's size listener is not called either.
     */
    IMediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoSarNum = mp.getVideoSarNum();
            videoSarDen = mp.getVideoSarDen();

            if (!(videoWidth == 0 || videoHeight == 0)) {
                if (videoViewRef == null) return;
                IjkVideoView videoView = videoViewRef.get();
                if (videoView == null) return;
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
                }
                videoView.OnVideoSizeChanged();
                videoView.requestLayout();
            }
        }
    };


    /**
     * Runs when prepareAsync finishes and applies the deferred requests, since the state is now
     * PREPARED and seekTo and start go straight to the engine.
     */
    IMediaPlayer.OnPreparedListener internalPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp, long time) {
            playerState = STATE_PREPARED;

            if (mediaController != null) {
                mediaController.setEnabled(true);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // Example: seekTo(5000) while PREPARING stored 5000; here seekTo(5000) now passes
            // isInPlaybackState, issues the seek and clears the pending value.
            int seekToPosition = pendingSeekPosition;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // Layout happens only when both dimensions are non-zero.
            if (videoWidth != 0 && videoHeight != 0 && videoViewRef != null) {
                IjkVideoView videoView = videoViewRef.get();
                if (videoView != null) {
                    videoView.requestLayout();
                }
            }
            // Only starts if the caller asked to play; a pause() during preparation sets
            // targetState to PAUSED and leaves the player prepared but stopped.
            if (targetState == STATE_PLAYING) {
                start();
            }
            // Measured from the time openVideo began, not the engine's time argument; e.g. opening
            // at 1000 and preparing at 1350 gives 350.
            prepareTime = System.currentTimeMillis() - openStartTime;

            // The caller receives the current player field, not the callback's mp, which differs
            // when the player is wrapped by TextureMediaPlayer.
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer, prepareTime);
            }
        }
    };

    /**
     * Completion moves both states to PLAYBACK_COMPLETED, which still counts as a playback state,
     * so start() can replay without reopening.
     */
    private IMediaPlayer.OnCompletionListener internalCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            playerState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };
    /**
     * The caller's listener is told first and its return value is ignored; this listener always
     * reports the event handled.
     */
    private IMediaPlayer.OnInfoListener internalInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    break;
                // The rotation in extra is stored for getVideoRotationDegree and pushed to the
                // bound view if it still exists.
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    videoRotationDegree = extra;
                    if (videoViewRef != null) {
                        IjkVideoView videoView = videoViewRef.get();
                        if (videoView != null) {
                            videoView.setVideoRotation(extra);
                        }
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    break;
            }
            return true;
        }
    };

    /**
     * Both states become ERROR, so isInPlaybackState fails and start, seekTo and pause stop
     * reaching the engine until a new open.
     */
    private IMediaPlayer.OnErrorListener internalErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;

            if (mediaController != null) {
                mediaController.hide();
            }
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, what, extra);
            }

            return true;
        }
    };

    /**
     * Stored only; getBufferPercentage reads it back and openVideo zeroes it for each new source.
     */
    private IMediaPlayer.OnBufferingUpdateListener internalBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            bufferPercentage = percent;
        }
    };
    /**
     * Returns the caller's answer, or false when no timeout listener is set.
     */
    private IMediaPlayer.OnTimeOutListener internalTimeOutListener = new IMediaPlayer.OnTimeOutListener() {
        @Override
        public boolean onTimeOut(IMediaPlayer mp, int method, int time) {
            if (timeOutListener != null) {
                return timeOutListener.onTimeOut(mediaPlayer, method, time);
            }
            return false;
        }
    };

    /**
     * This and the following internal listeners just relay engine events to the caller's listener
     * when one is registered.
     */
    private IMediaPlayer.OnConnectionListener internalConnectionListener = new IMediaPlayer.OnConnectionListener() {
        @Override
        public void onConnect(IMediaPlayer mp, String ip, String addr, int status, int time) {
            if (connectionListener != null) {
                connectionListener.onConnect(mp, ip, addr, status, time);
            }
        }
    };

    private IMediaPlayer.OnSeekForwardListener internalSeekForwardListener = new IMediaPlayer.OnSeekForwardListener() {
        @Override
        public void onSeekForward(IMediaPlayer mp, int mseconds) {
            if (seekForwardListener != null) {
                seekForwardListener.onSeekForward(mp, mseconds);
            }
        }
    };

    private IMediaPlayer.OnBufferEndListener internalBufferEndListener = new IMediaPlayer.OnBufferEndListener() {
        @Override
        public void onBufferEnd(IMediaPlayer mp, long time) {
            if (bufferEndListener != null) {
                bufferEndListener.onBufferEnd(mp, time);
            }
        }
    };

    private IMediaPlayer.OnPlayEventListener internalPlayEventListener = new IMediaPlayer.OnPlayEventListener() {
        @Override
        public void onEvent(int event, int args1, int args2) {
            if (playEventListener != null) {
                playEventListener.onEvent(event, args1, args2);
            }
        }
    };

    private IMediaPlayer.OnRenderStartLisenner internalRenderStartListener = new IMediaPlayer.OnRenderStartLisenner() {
        @Override
        public void onRenderStart(IMediaPlayer mp, long startTime) {
            if (renderStartListener != null) {
                renderStartListener.onRenderStart(mp, startTime);
            }
        }
    };

    private IMediaPlayer.OnFlvHeadJsonLisenner internalFlvHeadJsonListener = new IMediaPlayer.OnFlvHeadJsonLisenner() {
        @Override
        public void onFlvHeadJson(IMediaPlayer mp, String content) {
            if (flvHeadJsonListener != null) {
                flvHeadJsonListener.onFlvHeadJson(mp, content);
            }
        }
    };

    /**
     * Keeps the application context so the player does not hold an Activity alive.
     */
    public IjkPlayer(Context context) {
        this.context = context.getApplicationContext();
        settings = new Settings(this.context);

        videoWidth = 0;
        videoHeight = 0;
        playerState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    /**
     * True only when a player exists and has finished preparing; IDLE, PREPARING and ERROR all
     * fail.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null
                && playerState != STATE_ERROR
                && playerState != STATE_IDLE
                && playerState != STATE_PREPARING);
    }

    private void bindViewToPlayer(IjkVideoView videoView){
        videoView.bindToPlayer(this);
    }

    /**
     * Held through a WeakReference, so the view can be collected while the player lives; each use
     * below checks for a cleared reference.
     */
    public void bindVideoView(IjkVideoView videoView) {
        videoViewRef = new WeakReference<IjkVideoView>(videoView);
        videoView.bindToPlayer(this);
    }

    @Override
    public boolean canPause() {
        return pausable;
    }

    @Override
    public boolean canSeekBackward() {
        return seekBackwardable;
    }

    @Override
    public boolean canSeekForward() {
        return seekForwardable;
    }

    /**
     * Builds and configures a player but does not store it; openVideo assigns the result. Type 1
     * selects the platform player, and any other value selects IjkMediaPlayer.
     */
    public IMediaPlayer createPlayer(int playerType) {
        IMediaPlayer mediaPlayer = null;
        switch (playerType) {
            case 1: { // 系统 MediaPlayer
                AndroidMediaPlayer androidMediaPlayer = new AndroidMediaPlayer();
                mediaPlayer = androidMediaPlayer;
            }
            break;
            default: {
                // With no URI set, no IjkMediaPlayer is created and the variable stays null.
                if (uri != null) {
                    IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer(context);
                    mediaPlayer = ijkMediaPlayer;

                    // Logging is silenced first and only raised again when setLogReport enabled
                    // reporting; these are static calls on the IjkMediaPlayer class.
                    IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
                    if (logReportEnabled) {
                        // 指定日志级别
                        IjkMediaPlayer.native_setLogLevel(logLevel);
                        // 指定上报日志的存放路径
                        IjkMediaPlayer.native_setLogPath(logPath);
                        // 上报日志开关
                        IjkMediaPlayer.native_setLogReport(1);
                    }

                    // A forced software decode overrides the MediaCodec setting from Settings.
                    if (forceSoftwareDecode) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                    } else {
                        if (this.settings.getUsingMediaCodec()) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                            if (this.settings.getUsingMediaCodecAutoRotate()) {
                                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                            } else {
                                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                            }
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                        }
                    }

                    if (this.settings.getUsingOpenSLES()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
                    }

                    // liveplayer
                    if (livePlayer) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "livePlayer", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "livePlayer", 0);
                    }

                    // An empty or null pixel format from Settings falls back to RV32.
                    String pixelFormat = this.settings.getPixelFormat();
                    if (TextUtils.isEmpty(pixelFormat)) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
                    }

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
                }
            }
            break;
        }

        // When enabled, the result is wrapped, so later instanceof IjkMediaPlayer checks fail and
        // Ijk-only features are skipped.
        if (this.settings.getEnableDetachedSurfaceTextureView()) {
            mediaPlayer = new TextureMediaPlayer(mediaPlayer);
        }

        return mediaPlayer;
    }

    public void deselectTrack(int track) {
        MediaPlayerCompat.deselectTrack(mediaPlayer, track);
    }

    /**
     * Synchronized together with release and stopPlayback, so one thread cannot release the player
     * while another is opening one.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private synchronized void openVideo() {
        // Without a URI nothing is opened and the previous player, if any, is left as it is.
        if (uri == null) {
            return;
        }
        // Start of the interval reported later as prepareTime.
        openStartTime = System.currentTimeMillis();

        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        release(false);

        // Focus is requested with no change listener, so focus loss is not handled here.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        try {
            // The player type comes from Settings on every open.
            mediaPlayer = createPlayer(settings.getPlayer());

            final Context context = this.context;

            // dnsIp needs the player created by createPlayer to be an IjkMediaPlayer, which means
            // a player type other than 1 and no TextureMediaPlayer wrapping. Any other player
            // skips it.
            if (dnsIp != null && dnsIp.length() > 0 && mediaPlayer instanceof IjkMediaPlayer) {
                // dnsip 优化
                ((IjkMediaPlayer) mediaPlayer).setCDNIPS(dnsIp);
                ((IjkMediaPlayer) mediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dnsip", dnsIp);
            }

            // Reports the URI and DNS IP before listeners are attached; the third argument is
            // always 0 here.
            if (openListener != null) {
                openListener.onOpen(mediaPlayer, uri.toString(), 0, dnsIp);
            }

            // Registers the new player with MediaPlayerService; release and stopBackgroundPlay
            // clear it with null.
            enterBackground();
            // Listeners are attached before setDataSource and prepareAsync so no early callback is
            // missed.
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(internalVideoSizeListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnTimeoutListener(internalTimeOutListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingUpdateListener);
            mediaPlayer.setOnConnectionListener(internalConnectionListener);
            mediaPlayer.setOnSeekForwardListener(internalSeekForwardListener);
            mediaPlayer.setOnBufferEndListener(internalBufferEndListener);
            mediaPlayer.setOnEventLisener(internalPlayEventListener);
            mediaPlayer.setOnRenderStartLisener(internalRenderStartListener);
            mediaPlayer.setOnFlvHeadJsonLisenner(internalFlvHeadJsonListener);
            // Reset so a new source does not show the previous one's buffering progress.
            bufferPercentage = 0;
            // Above API level 14 the URI form with the request headers is used; older levels pass
            // only the URI string, so headers are dropped.
            if (Build.VERSION.SDK_INT > 14) {
                mediaPlayer.setDataSource(context, uri, headers);
            } else {
                mediaPlayer.setDataSource(uri.toString());
            }

            // The bind is posted to the view's UI thread and runs later, after the player is
            // already preparing.
            if (videoViewRef != null) {
                IjkVideoView videoView = videoViewRef.get();
                if (videoView != null) {
                    // 在界面线程上绑定视图
                    videoView.post(() -> bindViewToPlayer(videoView));
                }
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; the outcome arrives through internalPreparedListener or
            // internalErrorListener.
            mediaPlayer.prepareAsync();
            if (hudViewHolder != null) {
                hudViewHolder.setMediaPlayer(mediaPlayer);
            }

            // we don't set the target state here either, but preserve the
            // target state that was there before.
            playerState = STATE_PREPARING;
        } catch (IOException ex) {
            // Failures while setting the data source are reported through the same path as engine
            // errors, with MEDIA_ERROR_UNKNOWN and extra 0.
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }

        // Applied after either outcome, so a player that failed to open still gets the remembered
        // mute setting.
        if (mediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mediaPlayer).toggle_mute(muted ? 1 : 0);
        }
    }

    /**
     * Clears any pending seek, so a seekTo made before choosing a new source is dropped, while one
     * made during preparation is kept.
     */
    private void openVideoWithHeaders(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        pendingSeekPosition = 0;
        openVideo();
    }

    public void enterBackground() {
        MediaPlayerService.setMediaPlayer(this.mediaPlayer);
    }

    /**
     * Returns 0 when no player exists; otherwise the last reported percentage, which is 0 until
     * the first buffering update.
     */
    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    public long getDownLoadSize(){
        if(mediaPlayer == null){
            return 0;
        }
        return mediaPlayer.getDownLoadSize();
    }

    /**
     * Returns -1 until the player is prepared or after an error.
     */
    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getDuration();
        }

        return -1;
    }

    /**
     * Returns 0 with no player or when it is not a bare IjkMediaPlayer, such as the platform
     * player or a TextureMediaPlayer wrapper.
     */
    public int getHttpCode(){
        if(mediaPlayer == null){
            return 0;
        }

        if (!(mediaPlayer instanceof IjkMediaPlayer)) {
            return 0;
        }

        return ((IjkMediaPlayer) mediaPlayer).getHttpCode();
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public long getPrepareTime() {
        return this.prepareTime;
    }

    public int getRecvHttpDuration(){
        if(mediaPlayer == null){
            return 0;
        }

        if (!(mediaPlayer instanceof IjkMediaPlayer)) {
            return 0;
        }

        return ((IjkMediaPlayer) mediaPlayer).getRecvHttpHeaderDuration();
    }

    public int getSelectedTrack(int trackType) {
        return MediaPlayerCompat.getSelectedTrack(mediaPlayer, trackType);
    }

    public ITrackInfo[] getTrackInfo() {
        if (mediaPlayer == null)
            return null;

        return mediaPlayer.getTrackInfo();
    }

    public int getVideoHeight() {
        return videoHeight;
    }


    public int getVideoRotationDegree() {
        return videoRotationDegree;
    }

    public int getVideoSarDen() {
        return videoSarDen;
    }

    public int getVideoSarNum() {
        return videoSarNum;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isBackgroundPlayEnabled() {
        return backgroundPlayEnabled;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * PAUSED and PLAYBACK_COMPLETED count as not prepared here, although isInPlaybackState accepts
     * them.
     */
    public boolean isPrepared(){
        return playerState == STATE_PREPARED || playerState == STATE_PLAYING;
    }

    /**
     * Reports the request, not the engine state; true even while still preparing.
     */
    public boolean isPreparedToPlaying(){
        return targetState == STATE_PLAYING;
    }

    /**
     * Records the pause even before preparation, which stops the prepared callback from starting
     * playback.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playerState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * clearTargetState false keeps the caller's play request for the next open; true forgets it.
     * The HUD holder is dropped, so after any reopen setHudView must be called again to show it.
     */
    public synchronized void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            if (hudViewHolder != null) {
                hudViewHolder.stopRefreshMsg();
                hudViewHolder = null;
            }
            // Reset runs before release; afterwards the field is null, so later calls see no
            // player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) am.abandonAudioFocus(null);
        }
        // Runs even when there was no player, always clearing the service's reference.
        stopBackgroundPlay();
    }

    /**
     * Reopens the last URI with its headers and DNS IP, keeping targetState and any pending seek.
     */
    public void resume() {
        openVideo();
        if(mediaPlayer instanceof IjkMediaPlayer){
            ((IjkMediaPlayer) mediaPlayer).toggle_mute(muted ? 1 : 0);
        }
    }

    /**
     * Outside a playback state the position is stored and applied by internalPreparedListener.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            pendingSeekPosition = 0;
        } else {
            pendingSeekPosition = msec;
        }
    }

    public void selectTrack(int track) {
        MediaPlayerCompat.selectTrack(mediaPlayer, track);
    }

    /**
     * Ignored when no player exists; it is not stored for the next player.
     */
    public void setDisplay(SurfaceHolder sh) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(sh);
        }
    }

    public void setForcesoftDecode(boolean softDecode) {
        forceSoftwareDecode = softDecode;
    }

    /**
     * A null layout turns the HUD off; a non-null one makes a new holder and attaches the current
     * player if there is one, otherwise openVideo attaches it later.
     */
    public void setHudView(TableLayout tableLayout) {
        if (tableLayout == null) {
            if (hudViewHolder != null) {
                //关闭
                hudViewHolder.setMediaPlayer(null);
                hudViewHolder.stopRefreshMsg();
                hudViewHolder = null;
            }
        } else {
            //开启
            hudViewHolder = new InfoHudViewHolder(context, tableLayout);
            if (mediaPlayer != null) {
                hudViewHolder.setMediaPlayer(mediaPlayer);
            }
        }
    }

    public void setIsLivePlayer(boolean isLivePlayer){
        livePlayer = isLivePlayer;
    }

    /**
     * Only marks reporting for the next createPlayer; a player already open keeps its log
     * settings.
     */
    public void setLogReport(String logPath, int logLevel) {
        this.logPath = logPath;
        this.logLevel = logLevel;
        this.logReportEnabled = true;
    }

    public void setOnBufferEndListener(IMediaPlayer.OnBufferEndListener bufferEndListener) {
        this.bufferEndListener = bufferEndListener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnConnectionListener(IMediaPlayer.OnConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener mOnErrorListener) {
        this.errorListener = mOnErrorListener;
    }

    public void setOnEventLisener(IMediaPlayer.OnPlayEventListener playEventListener) {
        this.playEventListener = playEventListener;
    }

    public void setOnFlvHeadJsonLisenner(IMediaPlayer.OnFlvHeadJsonLisenner flvHeadJsonListener) {
        this.flvHeadJsonListener = flvHeadJsonListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener mOnInfoListener) {
        this.infoListener = mOnInfoListener;
    }

    public void setOnOpenListener(IMediaPlayer.OnOpenListener playerOpenListener) {
        this.openListener = playerOpenListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnRenderStartLisener(IMediaPlayer.OnRenderStartLisenner listener) {
        renderStartListener = listener;
    }

    public void setOnSeekForwardListener(IMediaPlayer.OnSeekForwardListener seekForwardListener) {
        this.seekForwardListener = seekForwardListener;
    }

    public void setOnTimeoutListener(IMediaPlayer.OnTimeOutListener listener) {
        timeOutListener = listener;
    }

    public void setOnVideoSizeChangeLisener(IMediaPlayer.OnVideoSizeChangedListener lisener) {
        videoSizeChangedListener = lisener;
    }

    /**
     * Clears any DNS IP from an earlier two-argument call before opening.
     */
    public void setVideoPath(String path) {
        dnsIp = null;
        setVideoURI(Uri.parse(path));
    }

    /**
     * Opens at once with no headers; the DNS IP from the last setVideoPath call stays in effect.
     */
    public void setVideoURI(Uri uri) {
        openVideoWithHeaders(uri, null);
    }

    /**
     * Also clears the software-decode flag, so a later open uses the Settings choice again.
     */
    public void shutdown() {
        forceSoftwareDecode = false;
        if (mediaPlayer != null) {
            mediaPlayer.shutdown();
        }
    }

    /**
     * The play request is recorded whether or not the player is ready, so a start() while
     * preparing plays once prepared.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
            try {
                mediaPlayer.start();
                playerState = STATE_PLAYING;
            }
            catch (IllegalStateException e)
            {
                e.getMessage();
                // An engine that rejects start is reopened from the same URI; the target set below
                // makes the prepared callback start it.
                resume();
            }
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Recording needs a prepared bare IjkMediaPlayer; otherwise the call does nothing.
     */
    public void startRecorder(String filepath) {
        if (isInPlaybackState()) {
            if (mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer)mediaPlayer).native_startRecorder(filepath);
            }
        }
    }

    public void stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null);
    }

    /**
     * Unlike release, this stops instead of resetting, clears both states, keeps the HUD holder
     * with its player detached, and leaves the service registration as it was.
     */
    public synchronized void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (hudViewHolder != null) {
                hudViewHolder.setMediaPlayer(null);
            }
            playerState = STATE_IDLE;
            targetState = STATE_IDLE;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void stopRecorder(){
        if (isInPlaybackState()) {
            if (mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer)mediaPlayer).native_stopRecorder();
            }
        }
    }

    /**
     * Keeps targetState, so a later resume() restarts playback if start() had been requested.
     */
    public void suspend() {
        release(false);
    }

    /**
     * The flag is stored even with no player, and applied to every player opened afterwards.
     */
    public void toggle_mutex(boolean toggle) {
        muted = toggle;

        if (mediaPlayer == null) return;

        if (mediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mediaPlayer).toggle_mute(toggle ? 1 : 0);
        }
    }

    /**
     * The weak reference is kept, so later opens still bind and lay out this view unless
     * bindVideoView is given another.
     */
    public void unBindVideoView(IjkVideoView videoView){
        videoView.unBindToPlayer();
    }

    /**
     * The IP is kept for later reopens through resume or setVideoURI until setVideoPath(String)
     * clears it.
     */
    public void setVideoPath(String videoPath, String ip) {
        this.dnsIp = ip;
        setVideoURI(Uri.parse(videoPath));
    }
}
