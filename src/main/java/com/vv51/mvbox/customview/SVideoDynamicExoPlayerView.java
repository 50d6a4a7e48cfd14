/*
 * Plays one inline video with ExoPlayer inside a rounded frame, showing a cover image, a
 * play/pause icon and a progress bar. setData stores the source, size and ids and resets the view
 * to Initial. Once the view has a width, a pre-draw listener resizes it to the video's aspect
 * ratio and loads the cover. Taps on the icon drive a small state machine: a new or finished video
 * starts playing after a network check, a paused one resumes, and a playing one pauses. Player
 * callbacks move the progress bar and hide the cover. Playback is torn down on completion, on
 * detach, when the host activity stops, or on any play-video, stop-video or play-song event, so
 * starting one of these views stops the others.
 */
package com.vv51.mvbox.customview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ActivityLifecycleAdapter;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.MusicScheudlerImpl;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.PlayerCoreFactory;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.selfview.CornerFrameLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.NetFilterCallback;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;

import dt.PlayerAccessor;

import logging.Logger;

import events.EventListener;
import events.PlayVideoEvent;

import playerconfig.PlayerConfigManager;

import playeroptions.PlayerOptions;

import playcheck.PlayPermission;

/**
 * 动态支持exoplayer 的播放器
 */

public class SVideoDynamicExoPlayerView extends CornerFrameLayout implements View.OnClickListener {

    /**
     * Floor for the progress bar's maximum, so setMax never gets 0 when the reported duration is 0
     * or unknown.
     */
    private static final int MIN_DURATION = 1;
    private final Logger logger = Logger.getLogger(getClass());
    private MusicScheudlerImpl mMusicScheudlerImpl;
    private PlayStateChangeCallback mPlayStateChangeCallback;
    private ProgressBar mProgressBar;
    private RelativeLayout mPlayerContainer;
    private BaseSimpleDrawee mBsdCover;
    private String currentCover;
    private float mVideoW;
    private float mVideoH;
    /**
     * Measured width captured once, the first time the cover is sized; landscape videos keep this
     * width.
     */
    private int mInitWidth;
    private int mHorizontalWidth;//竖屏或方形视频时 view 的宽度

    private ImageView mIvPlayPause;
    private String currentSrc;
    private String oriSrc;
    /**
     * Starts as null. Only setData's reset moves it to Initial, so setData must be called before
     * the icon can be tapped.
     */
    private State mCrrentState;
    /**
     * Set true when the player is prepared or resumed, and false on pause, reset or destroy. The
     * player core polls it through needRefresh.
     */
    private boolean mRefreshKey;//此播放周期是否需要刷新UI的key
    /**
     * Taken from the player in onPrepared, cleared by reset, and exposed as getTotalTime.
     */
    private int mDurationMsecond;
    private ExoMediaPlayer mExoPlayer;
    private Data mData;
    private String mFromPage;
    private String mVideoId;
    /**
     * Tells the player core which view hosts it, which ids and page to report, and how large the
     * video frame should be. Most playlist-related members are empty.
     */
    private PlayerAccessor mAccessor = new PlayerAccessor() {

        public SongList getListSongs() {
            return null;
        }

        @Override
        public int getSurfaceViewType() {
            return PlayerAccessor.super.getSurfaceViewType();
        }

        @Override
        public boolean isNeedCreateSurfaceView() {
            return true;
        }

        @Override
        public int getPlayerFrom() {
            return 1;
        }

        public void startHideControl() {
        }

        public void stopHideControl() {

        }

        @Override
        public View getView() {
            return SVideoDynamicExoPlayerView.this;
        }

        @Override
        public Pair2<Integer, Integer> getFrameSize() {
            Pair2<Integer, Integer> size = new Pair2();
            // Sizes the frame so it covers the whole view and keeps the video's aspect ratio.
            // Example: a 1080x1920 video (ratio 0.5625) in a 300x400 view (ratio 0.75) takes the
            // else branch, giving a width of 300 and a height of 533, so the frame overflows
            // vertically.
            float childRatio = (mVideoW / mVideoH);
            if (childRatio > (getWidth() * 1.0f) / getHeight()) {
                size.setSecond(getHeight());
                size.setFirst((int) (getHeight() * childRatio));
            } else {
                size.setFirst(getWidth());
                size.setSecond((int) (getWidth() / childRatio));
            }
            logger.info("getFrameSize() w=%s, h=%s, %s",
                size.getFirst(), size.getSecond(), SVideoDynamicExoPlayerView.this);
            return size;
        }

        public void playSong(Song song) {

        }

        @Override
        public Song getSong() {
            return null;
        }

        @Override
        public String getPlayerID() {
            return "0";
        }

        @Override
        public ServiceFactory getServiceFactory() {
            return null;
        }

        @Override
        public String getFromPage() {
            return mFromPage;
        }

        @Override
        public BaseFragmentActivity getHost() {
            return (BaseFragmentActivity) getContext();
        }

        @Override
        public String getVideoID() {
            return mVideoId;
        }

    };
    /**
     * Player events routed back into this view's state, progress bar and teardown.
     */
    private MediaPlayerCore.PlayerCallback mPlayerCallback = new MediaPlayerCore.PlayerCallback() {

        @Override
        public void onCache(int percent) {
        }

        @Override
        public void onError(int errorCode) {
            logger.info("onError() errorCode=%s %s", errorCode, SVideoDynamicExoPlayerView.this);
        }

        @Override
        public void onPrepared(int duration) {
            // Reads the duration from the player itself rather than from the callback argument.
            mDurationMsecond = getDurationMsecond();
            logger.info("onPrepared() duration=%s, durationMsecond=%s, %s",
                duration, mDurationMsecond, SVideoDynamicExoPlayerView.this);
            mRefreshKey = true;
            mProgressBar.setMax(getVideoMinDuration(mDurationMsecond));
            mCrrentState = State.Playing;
        }

        @Override
        public void onComplete() {
            logger.info("onComplete()", SVideoDynamicExoPlayerView.this);
            // Completion tears down with complete set to true, which leaves the state at Stoped,
            // so the next tap resets and plays from the start.
            destroy(true);
        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public boolean needRefresh() {
            return mRefreshKey;
        }

        @Override
        public void onRefresh(int duration, int currentPostion) {
            performRefresh(currentPostion);
        }

        @Override
        public void decoderInitializationException() {
            logger.info("decoderInitializationException() %s", SVideoDynamicExoPlayerView.this);
            // Rebuilds the player with a surface and plays oriSrc instead of currentSrc.
            failedRePlay();
        }
    };
    private ViewTreeObserver.OnPreDrawListener mGlobalLayoutListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            // Returning false cancels this frame's draw. Drawing is held back until the view has a
            // width and setData has supplied data.
            if (getWidth() <= 0) {
                return false;
            }
            if (mData == null) {
                return false;
            }
            showCoverDynamic();
            // Runs only once per attach, because it removes itself after sizing the cover.
            removeLayoutListener();
            return true;
        }
    };
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityStopped(Activity activity) {
            // Reacts only when the activity that hosts this view stops. Other activities stopping
            // are ignored.
            if (activity == getContext()) {
                logger.info("onActivityPaused() %s", SVideoDynamicExoPlayerView.this);
                destroy(false);
            }
        }
    };

    public SVideoDynamicExoPlayerView(Context context) {
        super(context);
        init();
    }

    public SVideoDynamicExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SVideoDynamicExoPlayerView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addLayoutListener() {
        getViewTreeObserver().addOnPreDrawListener(mGlobalLayoutListener);
    }

    /**
     * Clamps the aspect ratio to at least 9/16. Example: a 720x1440 portrait video (ratio 0.5,
     * clamped to 0.5625) becomes 240dp wide and about 1.78 times as tall. A 1920x1080 landscape
     * video keeps mInitWidth and gets a height of width/1.78. A square video becomes 240dp by
     * 240dp. The view needs layout params, so it must already have a parent.
     */
    private void changeCoverViewSize(Data data) {
        initWidth();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        currentCover = data.cover;
        float videoW = data.videoW;
        float videoH = data.videoH;
        float scale = videoW / videoH;
        float maxScale = 9f / 16f;
        if (scale < maxScale) {
            scale = maxScale;
        }
        int newWidth;
        int newHeight;
        if (videoW == videoH) {
            newWidth = newHeight = mHorizontalWidth;
        } else if (videoW > videoH) {
            newWidth = mInitWidth;
            newHeight = (int) (newWidth / scale);
        } else {
            newWidth = mHorizontalWidth;
            newHeight = (int) (newWidth / scale);
        }
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        logger.info("changeCoverViewSize(), videoW=%s, videoH=%s, newWidth=%s, newHeight=%s",
            videoW, data.videoH, newWidth, newHeight);
        setLayoutParams(layoutParams);
    }

    /**
     * Does nothing while the network is blocked. Otherwise it asks the Status service to filter
     * the request and runs the action only when the filter returns eTure.
     */
    private void checkNet(Runnable runnable) {
        if (NetworkUtils.isNetworkBlocked()) {
            return;
        }
        Status status = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(Status.class);
        status.networkFilterAtFront(new NetFilterCallback() {
            @Override
            public int getUseType() {
                return 1;
            }

            @Override
            public void onFilterReturn(ReturnValue returnValue) {
                if (ReturnValue.eTure == returnValue) {
                    runnable.run();
                }
            }
        });
    }

    private void clearProgress() {
        logger.debug("clearProgress()");
        mProgressBar.setProgress(0);
    }

    /**
     * Player options come from the shared config with the interceptor switched off. The player
     * starts as soon as it is ready, does not loop, and is given the video size that getFrameSize
     * uses.
     */
    private ExoMediaPlayer createPlayer(boolean isUseSurface) {
        PlayerOptions playerOptions = PlayerConfigManager.getInstance().getPlayerOptions();
        playerOptions.setUseInterceptor(false);
        ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer)PlayerCoreFactory.createExoPlayer(mAccessor, mPlayerCallback);
        exoMediaPlayer.setPlayerOptions(playerOptions);
        exoMediaPlayer.setUseSurface(isUseSurface);
        exoMediaPlayer.create();
        exoMediaPlayer.setPlayWhenReady(true);
        exoMediaPlayer.setLooping(false);
        exoMediaPlayer.setVideoSize(mVideoW, mVideoH);
        return exoMediaPlayer;
    }

    /**
     * Reuses the existing player, so pausing and resuming keep the same instance.
     */
    private ExoMediaPlayer createPlayerIfWithout(boolean isUseSurface) {
        if (mExoPlayer == null) {
            mExoPlayer = createPlayer(isUseSurface);
        }
        return mExoPlayer;
    }

    private void destroy(boolean complete) {
        // Has no effect before the first play or after a teardown, so repeated calls from events,
        // detach and the activity callback are harmless.
        if (mCrrentState == State.Destroyed || mCrrentState == State.Initial) {
            return;
        }
        if (mExoPlayer != null) {
            // The player is taken off the scheduler's small view before it is stopped and
            // released.
            mMusicScheudlerImpl.removeSmallView(mExoPlayer);
            mExoPlayer.stop();
            mExoPlayer.destroy();
            mExoPlayer = null;
        }
        getEventCenter().removeListener(mPlaySmallVideoListener);
        mRefreshKey = false;
        setPlayPauseUIState(false);
        showCover(true);
        clearProgress();
        State oldState = mCrrentState;
        // The state is changed before the callback runs, so a listener sees Stoped or Destroyed.
        // The listener is told only if playback had actually started or was preparing.
        mCrrentState = complete ? State.Stoped : State.Destroyed;
        destroyCheckPlayStateChange(oldState);
        logger.info("destroy() %s", this);
    }

    private void destroyCheckPlayStateChange(State oldState) {
        if (oldState == State.Playing || oldState == State.Preparing) {
            performPlayStateChangeCallback();
        }
    }

    /**
     * The state is left as it is, so the bar keeps refreshing once the new player prepares.
     */
    private void failedRePlay() {
        if (mExoPlayer != null) {
            mMusicScheudlerImpl.removeSmallView(mExoPlayer);
            mExoPlayer.destroy();
            mExoPlayer = null;
        }
        mMusicScheudlerImpl.playSmallVideo(createPlayerIfWithout(true), oriSrc);
    }

    private int getDurationMsecond() {
        return mExoPlayer == null ? 0 : mExoPlayer.getDuration();
    }

    private static EventCenter getEventCenter() {
        return VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(EventCenter.class);
    }

    /**
     * 时长至少为 MIN_DURATION
     *
     * @param duration 视频时长
     */
    private int getVideoMinDuration(int duration) {
        return Math.max(duration, MIN_DURATION);
    }

    private void goon() {
        if (mExoPlayer == null) {
            logger.warn("goon() mExoPlayer is null. %s", this);
            return;
        }
        // UI and state change only if the player reports that it actually resumed.
        if (mExoPlayer.pauseResume()) {
            setPlayPauseUIState(true);
            mCrrentState = State.Playing;
            performPlayStateChangeCallback();
            mRefreshKey = true;
        }
        logger.info("goon() %s", this);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_dynamic_player, this, true);
        mPlayerContainer = (RelativeLayout) findViewById(R.id.player_holder);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        mBsdCover = (BaseSimpleDrawee) findViewById(R.id.bsd_svideo_dynamic_player_cover);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_svideo_dynamic_player_progress);
        mIvPlayPause = (ImageView) findViewById(R.id.iv_svideo_dynamic_player_playpause);
        mIvPlayPause.setOnClickListener(this);
        // The scheduler is cast to its implementation for playSmallVideo and removeSmallView.
        mMusicScheudlerImpl = (MusicScheudlerImpl) VVApplication.getApplicationLike()
            .getServiceFactory().getServiceProvider(IMusicScheudler.class);
        mHorizontalWidth = ScreenUtils.dpToPx(getContext(), 240f);
    }

    /**
     * Only the first non-zero measurement is kept, so later resizes by changeCoverViewSize do not
     * feed back into the width.
     */
    private void initWidth() {
        if (mInitWidth == 0) {
            mInitWidth = getWidth();
        }
    }

    /**
     * Any view that is playing hears this event through its listener and destroys its player.
     */
    public static void notifyDestroyExoplayer() {
        getEventCenter().fireEvent(EventId.eStopVideo, null);
    }

    private void pause() {
        if (mExoPlayer == null) {
            logger.warn("pause() mExoPlayer is null. %s", this);
            return;
        }
        // UI and state change only if the player reports that it actually paused.
        if (mExoPlayer.pause()) {
            setPlayPauseUIState(false);
            mCrrentState = State.Paused;
            performPlayStateChangeCallback();
            mRefreshKey = false;
        }
        logger.info("pause() %s", this);
    }

    private void performPlayStateChangeCallback() {
        // Reads the field into a local first, so a callback replaced in the meantime is not called
        // half-checked.
        PlayStateChangeCallback temp = mPlayStateChangeCallback;
        if (temp != null) {
            temp.onPlayStateChange(mCrrentState);
        }
    }

    private void performRefresh(int currentPostion) {
        // Skips positions that are unchanged, and any refresh outside Playing or Paused, such as
        // late ticks after a teardown.
        if (mProgressBar.getProgress() == currentPostion) {
            return;
        }
        if (mCrrentState != State.Playing && mCrrentState != State.Paused) {
            return;
        }
        mProgressBar.setProgress(currentPostion);
        // The cover stays over the video until the first positive position arrives, which hides
        // the black frame before playback begins.
        if (currentPostion > 0 && mBsdCover.getVisibility() == View.VISIBLE) {
            showCover(false);
        }
    }

    private void play() {
        // Without permission nothing changes: the state stays as it is and no player is created.
        if (!PlayPermission.canPlay()) {
            return;
        }
        mMusicScheudlerImpl.playSmallVideo(createPlayerIfWithout(false), currentSrc);
        mCrrentState = State.Preparing;
        performPlayStateChangeCallback();
        setPlayPauseUIState(true);
        // Fired before this view adds its own listener, so it stops other views that are playing.
        // Any later play, stop or song event then stops this one.
        getEventCenter().fireEvent(EventId.ePlayVideo, new PlayVideoEvent(0));
        getEventCenter().addListener(EventId.ePlayVideo, mPlaySmallVideoListener);
        getEventCenter().addListener(EventId.eStopVideo, mPlaySmallVideoListener);
        getEventCenter().addListener(EventId.ePlayerSong, mPlaySmallVideoListener);
        logger.info("play() %s", this);
    }

    private void removeLayoutListener() {
        getViewTreeObserver().removeOnPreDrawListener(mGlobalLayoutListener);
    }

    private void reset() {
        // Tears down any earlier playback first. A null state counts as not Initial, so the first
        // setData also passes through destroy.
        if (mCrrentState != State.Initial) {
            destroy(false);
            mCrrentState = State.Initial;
        }
        mRefreshKey = false;
        mDurationMsecond = 0;
        showCover(true);
        setPlayPauseUIState(false);
        clearProgress();
        logger.info("reset() %s", this);
    }

    private void setPlayPauseUIState(boolean play) {
        if (play) {
            mIvPlayPause.setImageResource(R.drawable.co_display_video_icon_suspended_nor);
        } else {
            mIvPlayPause.setImageResource(R.drawable.co_display_video_icon_play_nor);
        }
    }

    /**
     * Only touches visibility when it actually changes.
     */
    private void showCover(boolean show) {
        logger.info("showCover() show=%s", show);
        int visibility = show ? View.VISIBLE : View.GONE;
        if (mBsdCover.getVisibility() != visibility) {
            mBsdCover.setVisibility(visibility);
        }
    }

    /**
     * Needs mData to be set, because it sizes the view and loads the cover at the 750 cover
     * resolution.
     */
    private void showCoverDynamic() {
        changeCoverViewSize(mData);
        mBsdCover.setImageURI(PictureSizeFormatUtil.formatPictureUrl(currentCover,
            PictureSizeFormatUtil.PictureResolution.COVER_750));
        logger.debug("setData() setImageURI");
    }

    /**
     * Hands the live player to the caller without stopping it. The view then shows its idle UI and
     * is marked Destroyed, but no state callback is fired.
     */
    public ExoMediaPlayer detachExoPlayerFromView() {
        logger.info("detachExoPlayerFromView() mExoPlayer=%s, %s", mExoPlayer, this);
        if (mExoPlayer == null) {
            return null;
        }
        mMusicScheudlerImpl.removeSmallView(mExoPlayer);
        getEventCenter().removeListener(mPlaySmallVideoListener);
        setPlayPauseUIState(false);
        showCover(true);
        clearProgress();
        mCrrentState = State.Destroyed;
        ExoMediaPlayer detachPlayer = mExoPlayer;
        mExoPlayer = null;
        return detachPlayer;
    }

    public long getCurrentPlaytime() {
        // The value from the last progress refresh, in the same units as getTotalTime.
        return mProgressBar.getProgress();
    }

    public long getTotalTime() {
        return mDurationMsecond;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        clearProgress();
        // A hidden view skips the pre-draw listener, so its cover is sized later by setData
        // instead.
        if (isShown()) {
            addLayoutListener();
        } else {
            logger.info("onAttachedToWindow() hided, %s", this);
        }
        // Balanced by the unregister call in onDetachedFromWindow.
        VVApplication.getApplicationLike().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvPlayPause) {
            // Destroyed and Stoped fall through into Initial after reset, so all three start a new
            // playback.
            switch (mCrrentState) {
                case Destroyed:
                case Stoped:
                    reset();
                case Initial:
                    checkNet(() -> {
                        play();
                    });
                    break;
                case Paused:
                    checkNet(() -> {
                        goon();
                    });
                    break;
                case Playing:
                    pause();
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.info("onDetachedFromWindow() %s", this);
        // Removes the listener and the lifecycle callback before the teardown, so nothing calls
        // back into a detached view.
        removeLayoutListener();
        VVApplication.getApplicationLike().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        destroy(false);
    }

    /**
     * Registered for three events in play() and removed by destroy or detachExoPlayerFromView.
     */
    private EventListener mPlaySmallVideoListener = (id, args) -> {
        logger.info("onEvent() id=%s", id);
        if (id == EventId.ePlayVideo || id == EventId.eStopVideo || id == EventId.ePlayerSong) {
            destroy(false);
        }
    };

    /**
     * mData is replaced even when src is null. In that case the icon is hidden and the earlier
     * source and ids are kept.
     */
    public void setData(Data data) {
        mData = data;
        String src = data.src;
        if (src == null) {
            mIvPlayPause.setVisibility(GONE);
            logger.error("setData() src is null");
            return;
        }
        logger.info("setData() %s, src=%s, cover=%s, videoW=%s, videoH=%s",
            this, src, data.cover, data.videoW, data.videoH);
        mIvPlayPause.setVisibility(VISIBLE);
        // Reloads the cover right away only if the view has already been sized and the cover
        // changed. Otherwise the pre-draw listener handles it.
        if (mInitWidth > 0) {
            String cover = data.cover;
            if (cover != null && !TextUtils.equals(currentCover, cover)) {
                showCoverDynamic();
            }
        }
        mVideoId = data.videoId;
        currentSrc = data.src;
        oriSrc = data.oriSrc;
        mVideoW = data.videoW;
        mVideoH = data.videoH;
        mFromPage = data.fromPage;
        // Resets after the new fields are stored, so any old playback is torn down and the view is
        // back in Initial.
        reset();
    }

    public void setPlayStateChangeCallback(PlayStateChangeCallback playStateChangeCallback) {
        mPlayStateChangeCallback = playStateChangeCallback;
    }

    @Override
    public String toString() {
        return "SVideoDynamicExoPlayerView:@" + Integer.toHexString(hashCode()) + "{" +
            "mCrrentState=" + mCrrentState +
            ", mRefreshKey=" + mRefreshKey +
            ", currentSrc='" + currentSrc + '\'' +
            '}';
    }

    /**
     * Input for setData. videoW and videoH set both the frame ratio and the cover size. oriSrc is
     * the fallback used after a decoder failure.
     */
    public static class Data {
        public String src;
        public String cover;
        public String videoId;
        public float videoW;
        public float videoH;
        public String fromPage;
        public String oriSrc;
    }

    /**
     * Called on the UI path after each start, resume, pause or teardown, with the new state.
     */
    public interface PlayStateChangeCallback {
        void onPlayStateChange(State state);
    }

    /**
     * Lifecycle of one playback: Initial, then Preparing, then Playing and Paused, ending in
     * Stoped after completion or Destroyed after teardown or detach.
     */
    public static enum State {
        Initial,
        Preparing,
        Playing,
        Paused,
        Stoped,//播放结束
        Destroyed,//已经对播放器做了隔离
    }

}
