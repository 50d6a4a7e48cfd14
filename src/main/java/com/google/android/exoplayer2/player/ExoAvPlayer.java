/*
 * Wraps an ExoPlayer behind the IVideoPlayer interface and keeps its video view, its main-thread
 * progress reporting and its lifecycle together. create builds the player, a TextureView and an
 * aspect-ratio frame, and attachPlayer places that frame in the visitor's RelativeLayout. start
 * builds a media source for a URL through the injected data source and prepares it. Player events
 * reach the inner ComponentListener, which forwards them to the callback. Once the player is
 * ready, it starts a main-looper handler loop that reports position and buffered position every
 * 100 ms while playback runs. onActivityStop releases the player, and onActivityResume rebuilds it
 * and calls start again with the stored URL and last position.
 */
package com.google.android.exoplayer2.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import appcontext.AppContextProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.player.datasource.IPlayerDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.vv51.base.util.StringUtils;

public class ExoAvPlayer implements IVideoPlayer, IExoPlayerReport {
    private static final int PLAYER_REFRESH_MUSIC_L = 100;
    private AspectRatioFrameLayout mAspectRatioFrameLayout;
    private IPlayerDataSource mDataSource;
    private DefaultLoadControl mDefaultLoadControl;
    private int mLastPos;
    private ExoPlayer mPlayer;
    private boolean mSlideIn;
    private DefaultTrackSelector mTrackSelector;
    private View mVideoSurface;
    /**
     * Buffer lengths in ms, read only when createLoadControl runs. With min and max both 5000, the
     * load control loads until about 5 s is buffered and resumes below that. Playback may begin
     * once 200 ms is buffered.
     */
    private int mMinBufferTime = 5000;
    private int mMaxBufferTime = 5000;
    private int mBufferForPlaybackTime = 200;
    private IPlayerVisitor mPlayVisitor = null;
    private IVideoPlayerCallback mCallback = null;
    private MediaSource mVideoSource = null;
    private boolean mIsDestroyed = false;
    private boolean mIsInActivityStop = false;
    private RelativeLayout mCurRlLayoutRl = null;
    /**
     * Gate for the refresh loop: stopRefresh clears it and reRefresh sets it, and the handler ends
     * the loop on any tick where it is false.
     */
    private boolean mNeedRefresh = true;
    /**
     * Overwritten by onVideoSizeChanged and reset to 0 by destroy; getFrameWidth and
     * getFrameHeight return these values.
     */
    private int mVideoWidth = 1;
    private int mVideoHeight = 1;
    private boolean mIsLoopPlay = false;
    /**
     * Makes onPrepared fire once per start even though the player can report STATE_READY many
     * times, for example after each seek or rebuffer; start resets it.
     */
    private boolean mIsPrepared = false;
    /**
     * Volatile, so a URL written by start is visible to getCurUrl or getPlayUrl called from
     * another thread.
     */
    private volatile String mCurPlayUrl = "";
    private boolean mUseExtensionRenderers = false;
    private Context mContext = null;
    private ExoEventLogger mExoEventLogger = null;

    /**
     * All messages run on the main looper, so the callbacks made here reach the callback on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_REFRESH:
                    if (null == mPlayer || null == mCallback) {
                        return;
                    }

                    // The loop ends on the first tick where refresh is disabled, the callback
                    // declines, or the player is not playing; each of these removes any queued
                    // tick so none is left pending.
                    if (!mNeedRefresh) {
                        mHandler.removeMessages(Msg.MSG_REFRESH);
                    } else if (!mCallback.needRefresh()) {
                        mHandler.removeMessages(Msg.MSG_REFRESH);
                    } else if (!mPlayer.isPlaying()) {
                        mHandler.removeMessages(Msg.MSG_REFRESH);
                    } else {
                        mCallback.onRefresh(getCurPos());
                        // The buffered position in ms is cast to int, which overflows only past
                        // 2,147,483,647 ms, about 24.8 days.
                        mCallback.onCache((int) mPlayer.getContentBufferedPosition());
                        // Re-posting itself makes a self-sustaining 100 ms tick until one of the
                        // checks above stops it.
                        mHandler.sendEmptyMessageDelayed(Msg.MSG_REFRESH, 100);
                    }

                    return;
                case Msg.MSG_COMPLETE:
                    if (null != mPlayer && null != mCallback) {
                        mCallback.onComplete();
                        // break and the return below both leave handleMessage, so both branches
                        // end the same way.
                        break;
                    }

                    return;
                case Msg.MSG_CACHE:
                default:
                    break;
                // Reports the duration, then starts the refresh loop at once instead of after the
                // usual 100 ms delay.
                case Msg.MSG_PREPARED:
                    if (null != mPlayer && null != mCallback) {
                        mCallback.onPrepared(mPlayer.getDuration());
                        setNeedRefresh(true);
                        mHandler.sendEmptyMessage(Msg.MSG_REFRESH);
                    }

                    return;
                case Msg.MSG_ERROR:
                    if (null != mPlayer && null != mCallback) {
                        mCallback.onError(msg.arg1);
                        break;
                    }

                    return;
                case Msg.MSG_COM_SEEK:
                    if (null != mPlayer && null != mCallback) {
                        mCallback.onSeekComplete();
                        break;
                    }

                    return;
                // Only clears playWhenReady, which pauses playback without releasing the player.
                case Msg.MSG_SURFACEVIEW_ERROR:
                    mPlayer.setPlayWhenReady(false);
            }

        }
    };
    /**
     * Tagged with this instance's toString, so log lines from different players can be told apart.
     */
    private AvLog mLog = new AvLog(this.toString());
    /**
     * One listener per wrapper, registered with each newly built player by initListener.
     */
    private final ComponentListener mComponentListener;

    public ExoAvPlayer() {
        mComponentListener = new ComponentListener();
    }

    public ExoAvPlayer(IPlayerVisitor playerVisitor, IVideoPlayerCallback callBack) {
        this.mCallback = callBack;
        this.mPlayVisitor = playerVisitor;
        mComponentListener = new ComponentListener();
    }

    /**
     * Copies the visitor's fromPage and videoID into the data source's request headers. start
     * calls this before getMediaSource so the new source sees them. When a visitor is set,
     * mDataSource must already be non-null.
     */
    private void addReqHeader() {
        if (null != this.mPlayVisitor) {
            if (null != this.mPlayVisitor.getFromPage()) {
                this.mDataSource.setReqHeader("fromPage", this.mPlayVisitor.getFromPage());
            }

            if (null != this.mPlayVisitor.getVideoID()) {
                this.mDataSource.setReqHeader("videoID", this.mPlayVisitor.getVideoID());
            }
        }

    }

    /**
     * Only a TextureView is bound; any other view type leaves the player without a video output.
     */
    private void bindSurfaceView() {
        if (mPlayer != null && mPlayer.isCommandAvailable(27)) {
            if (mVideoSurface instanceof TextureView) {
                mPlayer.setVideoTextureView((TextureView) mVideoSurface);
            }
        }
    }

    /**
     * Chooses the extension renderer mode: OFF unless mUseExtensionRenderers is set, otherwise
     * PREFER when preferExtensionDecoders is true and ON when it is false. createPlayer passes
     * true, so enabling extensions gives PREFER.
     */
    private RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionDecoders) {
        @SuppressWarnings("deprecation") int extensionRendererMode =
                mUseExtensionRenderers
                        ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER :
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(context)
                .setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Builds from the current buffer fields, so setBufferTimes only affects players built after
     * it. The default rebuffer duration stays in use for playback after a rebuffer.
     */
    private DefaultLoadControl createLoadControl() {
        mDefaultLoadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        mMinBufferTime,
                        mMaxBufferTime,
                        mBufferForPlaybackTime,
                        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
                .build();
        return mDefaultLoadControl;
    }

    /**
     * Does nothing when a player exists, so repeated calls keep one instance. The player,
     * renderers and track selector use the application context, not the one passed to create. The
     * event logger shares the track selector and reports back to this object.
     */
    private void createPlayer() {
        if (this.mPlayer == null) {
            this.mTrackSelector = new DefaultTrackSelector(this.getPlayerContext());
            RenderersFactory rendererFactory = this.buildRenderersFactory(this.getPlayerContext(), true);
            this.mPlayer =
                    new SimpleExoPlayer.Builder(this.getPlayerContext(), rendererFactory)
                            .setLoadControl(this.createLoadControl())
                            .setTrackSelector(this.mTrackSelector)
                            .build();
            this.mExoEventLogger = new ExoEventLogger(this.mTrackSelector);
            this.mExoEventLogger.setExoPlayerReport(this);
            this.mPlayer.addAnalyticsListener(this.mExoEventLogger);
            mLog.i("createPlayer");
        } else {
            mLog.i("createdPlayer");
        }
    }

    /**
     * The TextureView is built once and kept across destroy, so a rebuilt player is bound to the
     * same view. Without a context, nothing is created and binding is skipped.
     */
    private void createSurface() {
        if (mVideoSurface == null && null != this.getContext()) {
            mVideoSurface = new TextureView(this.getContext());
        }
        this.bindSurfaceView();
    }

    /**
     * The frame is also built once and survives destroy. It fits the video inside its bounds over
     * a transparent background, and it holds the TextureView only if that existed when the frame
     * was made.
     */
    private void createSurfaceWarpView() {
        if (mAspectRatioFrameLayout == null && null != this.getContext()) {
            mAspectRatioFrameLayout = new AspectRatioFrameLayout(this.getContext());
            mAspectRatioFrameLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            mAspectRatioFrameLayout.setBackgroundColor(Color.TRANSPARENT);
            if(null != mVideoSurface) {
                mAspectRatioFrameLayout.addView(mVideoSurface, LayoutHelper.createRelative(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            mLog.i("createdSurfaceWarpView");
        }
    }

    private Context getContext() {
        return this.mContext;
    }

    private Context getPlayerContext() {
        return AppContextProvider.getContext();
    }

    /**
     * The player must exist before initSurfaceView, because bindSurfaceView binds only to a live
     * player; the listener is added last, once the player is ready.
     */
    private void initExoPlayer() {
        mLog.i("initExoPlayer");
        this.createPlayer();
        this.initSurfaceView();
        this.initListener();
    }

    private void initListener() {
        mPlayer.addListener(mComponentListener);
    }

    private void initSurfaceView() {
        this.createSurface();
        this.createSurfaceWarpView();
    }

    private void setNeedRefresh(boolean isneed) {
        mNeedRefresh = isneed;
    }

    /**
     * Aspect ratio is width times pixel ratio divided by height. For example, 1920x1080 with ratio
     * 1.0 gives 1.777. A height of 0 falls back to 1.0 to avoid dividing by zero. Nothing happens
     * without a context or frame.
     */
    private void setVideoAspectRatio(
            int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (this.getContext() != null) {
            float aspectRatio = height == 0 ? 1.0F : (float) width * pixelWidthHeightRatio / (float) height;
            if (mAspectRatioFrameLayout != null) {
                mAspectRatioFrameLayout.setAspectRatio(aspectRatio, unappliedRotationDegrees);
            }

        }
    }

    /**
     * Clearing the flag and removing the queued tick together stops the loop now and keeps a tick
     * already being handled from re-posting.
     */
    private void stopRefresh() {
        this.setNeedRefresh(false);
        this.mHandler.removeMessages(Msg.MSG_REFRESH);
    }

    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * The visitor's view must be a RelativeLayout. The previous container is emptied first because
     * a view can only have one parent. The frame is centred.
     */
    public void attachPlayer() {
        if (null != this.mPlayVisitor) {
            // The cast throws ClassCastException if the visitor's view is not a RelativeLayout.
            RelativeLayout layout = (RelativeLayout) this.mPlayVisitor.getView();
            if (null != layout) {
                if (null != this.mCurRlLayoutRl) {
                    this.mCurRlLayoutRl.removeAllViews();
                }

                this.mCurRlLayoutRl = layout;
                // Also clears whatever else the new container held, so the frame is its only
                // child.
                this.mCurRlLayoutRl.removeAllViews();
                if (null != this.mAspectRatioFrameLayout) {
                    this.mCurRlLayoutRl.setGravity(Gravity.CENTER);
                    this.mCurRlLayoutRl.addView(this.mAspectRatioFrameLayout);
                } else {
                    this.mLog.e("aspectRatioFrameLayout is null");
                }
            } else {
                this.mLog.e("layot is null");
            }

        }
    }

    /**
     * The context must be stored before initExoPlayer, because the views are built from it; the
     * flags are cleared only after the player exists.
     */
    public void create(Context context) {
        this.mLog.i("onCreate");
        this.mContext = context;
        this.initExoPlayer();
        this.mIsDestroyed = false;
        this.mIsInActivityStop = false;
    }

    public void destroy() {
        this.mLog.i("destroy");
        if (null != this.mPlayer) {
            // Stopping refresh first keeps a queued tick from touching the player as it is
            // released.
            this.stopRefresh();
            this.stop();
            this.mPlayer.release();
            this.mPlayer = null;
        }

        // Detaches the frame from its container, but the frame and TextureView themselves are kept
        // for a later create.
        removePlayView();
        this.mVideoSource = null;
        this.mIsDestroyed = true;
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
    }


    /**
     * The player's long position in ms is cast to int; 0 when no player exists.
     */
    public int getCurPos() {
        return null != this.mPlayer ? (int) this.mPlayer.getCurrentPosition() : 0;
    }


    public String getCurUrl() {
        return this.mCurPlayUrl;
    }

    public long getDuration() {
        return null == this.mPlayer ? 0L : this.mPlayer.getDuration();
    }

    public int getFrameHeight() {
        return this.mVideoHeight;
    }

    public int getFrameWidth() {
        return this.mVideoWidth;
    }


    public String getFromPage() {
        return null == this.mPlayVisitor ? "" : this.mPlayVisitor.getFromPage();
    }


    public int getLastPosition() {
        return this.mLastPos;
    }


    public String getPlayUrl() {
        return this.mCurPlayUrl;
    }


    public String getVideoId() {
        return null == this.mPlayVisitor ? "" : this.mPlayVisitor.getVideoID();
    }


    public float getVolume() {
        return null == this.mPlayer ? 1.0F : this.mPlayer.getVolume();
    }


    /**
     * True when a tick is queued or when refreshing is disabled.
     */
    public boolean hasInRefresh() {
        return this.mHandler.hasMessages(Msg.MSG_REFRESH) || !this.mNeedRefresh;
    }


    public boolean isPlaying() {
        return this.mPlayer != null ? this.mPlayer.isPlaying() : false;
    }


    public boolean isSlideIn() {
        return this.mSlideIn;
    }

    /**
     * Acts only after onActivityStop: rebuilds the player and restarts the stored URL. start only
     * records lastPosition and does not seek to it.
     */
    public void onActivityResume(Context context) {
        this.mLog.i("onAcivityResume");
        if (this.mIsInActivityStop) {
            this.create(context);
            this.start(this.mCurPlayUrl, this.mLastPos);
            this.mIsInActivityStop = false;
        }

    }

    public void onActivityStop() {
        this.mLog.i("onActivityStop");
        // destroy sets mIsDestroyed; the stop flag is set afterwards so onActivityResume knows to
        // rebuild.
        this.destroy();
        this.mIsInActivityStop = true;
    }

    public void pause(boolean isFrameVisible) {
        if (null != this.mPlayer) {
            this.mLog.i("pausing player");
            // playWhenReady is set to the negation of the argument, so pause(true) halts playback
            // and pause(false) resumes it.
            this.mPlayer.setPlayWhenReady(!isFrameVisible);
            this.mLog.i("paused player");
            // Restarts the refresh loop either way; when playback is halted, the handler ends it
            // on its first tick.
            this.reRefresh();
        }
    }

    /** Plays on after pause; false when no player is created. */
    public boolean resume() {
        if (null == this.mPlayer) {
            return false;
        }
        this.pause(false);
        return true;
    }

    /**
     * Removing before sending leaves at most one refresh queued, due 100 ms later.
     */
    public void reRefresh() {
        this.setNeedRefresh(true);
        this.mHandler.removeMessages(Msg.MSG_REFRESH);
        this.mHandler.sendEmptyMessageDelayed(Msg.MSG_REFRESH, 100);
    }

    public void removePlayView() {
        if (null != this.mCurRlLayoutRl) {
            this.mCurRlLayoutRl.removeAllViews();
            this.mCurRlLayoutRl = null;
        }

    }

    public void seekTo(long milliseconds) {
        if (null != this.mPlayer) {
            // Progress ticks stop during the seek and restart when the player next reports
            // STATE_READY, which calls reRefresh.
            this.stopRefresh();
            this.mPlayer.seekTo(milliseconds);
            // Reports the target position right away instead of waiting for the next tick.
            this.mCallback.onRefresh(milliseconds);
        }
    }

    /**
     * track is 1-based: track 2 selects group index 1. Nothing happens unless the player has more
     * than one track group in total. Only the first audio renderer found is changed, and the
     * method returns after it whether the index fits or not.
     */
    public void selectTrack(int track) {
        this.mLog.i("selectTrack track=" + track);
        if (null != this.mPlayer) {
            if (mPlayer.getCurrentTrackGroups().length > 1) {
                MappingTrackSelector.MappedTrackInfo trackInfo = this.mTrackSelector.getCurrentMappedTrackInfo();
                if (null == trackInfo) {
                    this.mLog.e("trackInfo is Null track=" + track);
                    return;
                }

                int rendererCount = trackInfo.getRendererCount();

                for (int rendererIndex = 0; rendererIndex < rendererCount; ++rendererIndex) {
                    TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
                    if (this.mPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                        int groupIndex = track - 1;
                        if (groupIndex < trackGroups.length && groupIndex >= 0) {
                            this.mTrackSelector.setParameters(this.mTrackSelector.buildUponParameters()
                                    .setSelectionOverride(rendererIndex, trackGroups,
                                            new DefaultTrackSelector.SelectionOverride(groupIndex, 0)));
                            return;
                        }
                        this.mLog.e("selectTrack error!! track=" + track);
                        return;
                    }
                }

            }
        }
    }

    /**
     * The previous callback is always told to unbind, but a null argument keeps it as mCallback.
     */
    public void setCallBack(IVideoPlayerCallback callBack) {
        if (null != this.mCallback) {
            this.mCallback.unBindPlayer();
        }

        if (null != callBack) {
            this.mCallback = callBack;
        }
    }

    /** Buffer lengths of the load control, in ms; they apply to a player created afterwards. */
    public void setBufferTimes(int minBufferTime, int maxBufferTime, int bufferForPlaybackTime) {
        mMinBufferTime = minBufferTime;
        mMaxBufferTime = maxBufferTime;
        mBufferForPlaybackTime = bufferForPlaybackTime;
    }

    /** Whether a player created afterwards prefers extension decoders over the platform's. */
    public void setUseExtensionRenderers(boolean useExtensionRenderers) {
        mUseExtensionRenderers = useExtensionRenderers;
    }

    /**
     * Read only by start, which maps it to REPEAT_MODE_ALL or REPEAT_MODE_OFF for the source it
     * prepares.
     */
    public void setLoopPlay(boolean isLoop) {
        this.mIsLoopPlay = isLoop;
    }

    public void setPlaySpeed(float speed) {
        // Speed is a factor, such as 1.5, and pitch stays at 1.0.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0F);
        mPlayer.setPlaybackParameters(playbackParameters);
    }

    public void setPlayerDataSource(IPlayerDataSource resourceSrcRemote) {
        this.mDataSource = resourceSrcRemote;
    }

    public void setPlayerVisitor(IPlayerVisitor playerVisitor) {
        if (null != playerVisitor) {
            this.mPlayVisitor = playerVisitor;
        }
    }

    /**
     * Always returns false and changes nothing.
     */
    public boolean setFrameSize(int width, int height) {
        return false;
    }

    public void setSlideIn(boolean isSlideIn) {
        mSlideIn = isSlideIn;
    }

    public void setVolume(float volume) {
        if (null != this.mPlayer) {
            this.mPlayer.setVolume(volume);
        }

    }

    /**
     * An empty URL is only logged. Otherwise the old media is stopped and cleared before the new
     * source is prepared. Drawing is hidden until onRenderedFirstFrame shows the first frame. The
     * player starts by itself once ready because playWhenReady is set to true. The URL is recorded
     * only when a player exists.
     */
    public void start(String url, int lastPosition) {
        this.mLog.i("start play " + url);
        if (StringUtils.isEmpty(url)) {
            this.mLog.e("src is null!!!");
        } else {
            this.mIsPrepared = false;
            this.mLastPos = lastPosition;
            if (null != this.mAspectRatioFrameLayout) {
                mAspectRatioFrameLayout.setDrawingReady(false);
            }

            if (null != this.mPlayer) {
                this.mPlayer.stop();
                this.mPlayer.clearMediaItems();
                mCurPlayUrl = url;
                this.mPlayer.setPlayWhenReady(true);
                this.addReqHeader();
                this.mVideoSource = this.mDataSource.getMediaSource(Uri.parse(url));
                // Resets the event logger's report data for the new URL before preparing.
                this.mExoEventLogger.initReportParameter(url);
                if (null != this.mVideoSource) {
                    this.mPlayer.setRepeatMode(this.mIsLoopPlay ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
                    this.mPlayer.prepare(this.mVideoSource);
                } else {
                    this.mLog.e("videoSource is null");
                }
            } else {
                this.mLog.e("player == null !!!");
            }

        }
    }

    public void stop() {
        if (null != this.mPlayer) {
            this.mPlayer.stop();
            this.mLog.i("stop play");
        }

    }

    /**
     * Receives player and video renderer events, forwards them to the callback, and keeps the
     * frame and refresh loop in step with playback.
     */
    private final class ComponentListener implements
            Player.Listener,
            VideoRendererEventListener {

        /**
         * b is playWhenReady and i is the playback state. The callback sees every state, even
         * after destroy. onPrepared fires on the first READY after start, every READY restarts the
         * refresh loop, and ENDED reports completion.
         */
        @Override
        public void onPlayerStateChanged(boolean b, int i) {
            ExoAvPlayer.this.mLog.i("onPlayerStateChanged playbackState = " + i +
                    " id:" + Thread.currentThread().getId());
            if (ExoAvPlayer.this.mCallback != null) {
                ExoAvPlayer.this.mCallback.onPlayerStateChanged(i, b);
            }

            if (!ExoAvPlayer.this.mIsDestroyed) {
                if (i == Player.STATE_READY) {
                    if (ExoAvPlayer.this.mCallback != null && !ExoAvPlayer.this.mIsPrepared) {
                        ExoAvPlayer.this.mCallback.onPrepared(ExoAvPlayer.this.mPlayer.getDuration());
                        ExoAvPlayer.this.mIsPrepared = true;
                        ExoAvPlayer.this.mLog.i("onPrepared");
                    }

                    ExoAvPlayer.this.reRefresh();
                }

                if (i == Player.STATE_ENDED && ExoAvPlayer.this.mCallback != null) {
                    ExoAvPlayer.this.mCallback.onComplete();
                }

            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Removing before sending leaves at most one seek-complete queued, and it is delivered
            // on the main looper.
            if (Player.DISCONTINUITY_REASON_SEEK == reason) {
                ExoAvPlayer.this.mHandler.removeMessages(Msg.MSG_COM_SEEK);
                ExoAvPlayer.this.mHandler.sendEmptyMessage(Msg.MSG_COM_SEEK);
            }

            ExoAvPlayer.this.mLog.i("onPositionDiscontinuity  = " + reason);
        }

        @Override
        public void onRenderedFirstFrame() {
            ExoAvPlayer.this.mLog.i("onRenderedFirstFrame");
            if (null != ExoAvPlayer.this.mAspectRatioFrameLayout) {
                ExoAvPlayer.this.mAspectRatioFrameLayout.setDrawingReady(true);
            }

            if (null != ExoAvPlayer.this.mCallback) {
                ExoAvPlayer.this.mCallback.onRenderedFirstFrame();
            }

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int i) {
            ExoAvPlayer.this.mLog.i("onTimelineChanged ");
        }


        @Override
        public void onVideoSizeChanged(VideoSize size) {
            ExoAvPlayer.this.mVideoWidth = size.width;
            ExoAvPlayer.this.mVideoHeight = size.height;
            if (null != ExoAvPlayer.this.mCallback) {
                ExoAvPlayer.this.mCallback.onVideoSizeChanged(size.width, size.height);
            }
            ExoAvPlayer.this.setVideoAspectRatio(size.width, size.height, size.unappliedRotationDegrees,
                    size.pixelWidthHeightRatio);
            ExoAvPlayer.this.mLog.i("onVideoSizeChanged " + "width=" + size.width + "," + "height=" + size.height + "," + "");
        }
    }

    /**
     * Values of Message.what for mHandler. MSG_CACHE and MSG_DEBUG_INFO fall through to the
     * handler's default case and do nothing.
     */
    private static class Msg {
        public static final int MSG_REFRESH = 1;
        public static final int MSG_COMPLETE = 2;
        public static final int MSG_PREPARED = 3;
        public static final int MSG_ERROR = 4;
        public static final int MSG_CACHE = 5;
        public static final int MSG_COM_SEEK = 6;
        public static final int MSG_DEBUG_INFO = 7;
        public static final int MSG_SURFACEVIEW_ERROR = 8;
    }
}
