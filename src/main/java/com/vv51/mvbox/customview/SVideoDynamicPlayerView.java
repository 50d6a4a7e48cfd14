/*
 * A rounded frame view that plays one short video source inline, with a cover image, a progress
 * bar and a play/pause button. Button clicks drive a small state machine. play hands the player
 * core and the stored source to the music scheduler. The player callback marks the state Playing
 * once prepared and feeds positions into the progress bar, and completion stops playback. destroy
 * tears everything down when the view detaches, when its hosting activity pauses, or when another
 * video play or stop event arrives through the shared event center. An optional callback is told
 * of state changes.
 */
package com.vv51.mvbox.customview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.vv51.mvbox.media.player.MediaPlayerController;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.PlayerCoreFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.selfview.CornerFrameLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.NetFilterCallback;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import dt.PlayerAccessor;

import logging.Logger;

import mj.PlayPermission;

import events.EventArgs;
import events.EventListener;

public class SVideoDynamicPlayerView extends CornerFrameLayout implements View.OnClickListener {
    private final Logger logger = Logger.getLogger(this.getClass());
    /**
     * Floor for the progress bar maximum, so a duration of 0 (no MediaPlayer available) still
     * gives a maximum of 1.
     */
    private static final int MIN_DURATION = 1;

    /**
     * Receives the new state after play, goon, pause and stop, and after destroy only when destroy
     * interrupted Preparing or Playing; reset and onPrepared change the state without calling it.
     */
    public interface PlayStateChangeCallback {
        void onPlayStateChange(State state);
    }

    public enum State {
        Initial,
        Preparing,
        Playing,
        Paused,
        Stoped,
        Destroyed
    }


    private RelativeLayout mPlayerContainer;
    private BaseSimpleDrawee mBsdCover;
    private ProgressBar mProgressBar;
    private ImageView mIvPlayPause;

    /**
     * Null until the first reset, which setData triggers; reset treats null like any non-Initial
     * state.
     */
    private State mCrrentState;
    /**
     * Returned by needRefresh to gate progress updates: set when playback is prepared or resumed,
     * and cleared by pause, stop, reset and destroy.
     */
    private boolean mRefreshKey;

    private MediaPlayerCore mUbPlayerCore;
    /**
     * Duration in milliseconds, read from the MediaPlayer in onPrepared; it is set back to 0 only
     * by reset, and getTotalTime reports it.
     */
    private int mDurationMsecond;
    private String currentSrc;

    private MusicScheudlerImpl mMusicScheudlerImpl;
    private ServiceFactory mServiceFactory;

    private PlayStateChangeCallback mPlayStateChangeCallback;


    public SVideoDynamicPlayerView(Context context) {
        super(context);
        init();
    }

    public SVideoDynamicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SVideoDynamicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        initPlayer();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_dynamic_player, this, true);

        mPlayerContainer = (RelativeLayout) findViewById(R.id.player_holder);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        mBsdCover = (BaseSimpleDrawee) findViewById(R.id.bsd_svideo_dynamic_player_cover);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_svideo_dynamic_player_progress);
        mIvPlayPause = (ImageView) findViewById(R.id.iv_svideo_dynamic_player_playpause);
        mIvPlayPause.setOnClickListener(this);
    }

    private void initPlayer() {
        mServiceFactory = VVApplication.getApplicationLike().getServiceFactory();
        // Cast to the concrete implementation, whose playSmallVideo and removeSmallView are used
        // by play and destroy.
        mMusicScheudlerImpl = (MusicScheudlerImpl) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);

        // mAccessor and mPlayerCallback are field initializers, which run before the constructor
        // body calls init, so they are already set when the core is created here.
        mUbPlayerCore = getPlayCore();
        ((MediaPlayerController)mUbPlayerCore).setPlayMode(1);
        ((MediaPlayerController)mUbPlayerCore).setSurfaceEnabled(false);
    }

    /**
     * Exposes the host activity, services and this view to the player core; getHost casts the
     * view's context, so the view must sit directly in a BaseFragmentActivity or the cast throws.
     */
    private PlayerAccessor mAccessor = new PlayerAccessor() {
        @Override
        public BaseFragmentActivity getHost() {
            return (BaseFragmentActivity) getContext();
        }

        @Override
        public ServiceFactory getServiceFactory() {
            return mServiceFactory;
        }

        @Override
        public Pair2<Integer, Integer> getFrameSize() {
            logger.debug("getFrameSize() %s", SVideoDynamicPlayerView.this);
            return null;
        }

        @Override
        public View getView() {
            return SVideoDynamicPlayerView.this;
        }

        public void startHideControl() {

        }

        public void stopHideControl() {

        }

        public void playSong(Song song) {

        }

        @Override
        public Song getSong() {
            return null;
        }

        public SongList getListSongs() {
            return null;
        }
    };

    private MediaPlayerCore.PlayerCallback mPlayerCallback = new MediaPlayerCore.PlayerCallback() {
        // Ignores the duration argument and reads it from the MediaPlayer instead. Positions
        // arrive in milliseconds, so the bar maximum is set to the duration in the same unit.
        @Override
        public void onPrepared(int duration) {
            mDurationMsecond = getDurationMsecond();

            logger.debug("onPrepared() duration=%s, durationMsecond=%s, %s",
                    duration, mDurationMsecond, SVideoDynamicPlayerView.this);

            mRefreshKey = true;
            mProgressBar.setMax(getVideoMinDuration(mDurationMsecond));

            mCrrentState = State.Playing;
        }

        @Override
        public void onError(int what) {
            // Errors are only logged; state, UI and listeners stay as they are.
            logger.debug("onError() errorCode=%s %s", what, SVideoDynamicPlayerView.this);
        }

        @Override
        public void onComplete() {
            logger.debug("onComplete()", SVideoDynamicPlayerView.this);
            // Completion goes through stop, so the button shows play and the next click resets and
            // plays from the start.
            stop();
        }

        @Override
        public void onCache(int percent) {

        }

        @Override
        public void onRefresh(int durationMsec, int currentPositionMsec) {
            performRefresh(currentPositionMsec);
        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public boolean needRefresh() {
            return mRefreshKey;
        }
    };

    /**
     * Returns 0 when the controller has no MediaPlayer.
     */
    private int getDurationMsecond() {
        MediaPlayer mMediaPlayer = ((MediaPlayerController)mUbPlayerCore).getMediaPlayer();

        return (null==mMediaPlayer) ? 0 : mMediaPlayer.getDuration();
    }

    /**
     * For example, a duration of 0 gives a maximum of 1, and 15000 gives 15000.
     */
    private int getVideoMinDuration(int durationMsecond) {
        return Math.max(durationMsecond, MIN_DURATION); // keep the progress bar's max at least MIN_DURATION
    }

    private void showCover(boolean doShow) {
        mBsdCover.setVisibility(doShow ? View.VISIBLE : View.GONE);
    }

    private void setPlayPauseUIState(boolean isplaying) {
        if (isplaying) {
            mIvPlayPause.setImageResource(R.drawable.ui_video_icon_pauselarge_nor);
        } else {
            mIvPlayPause.setImageResource(R.drawable.ui_video_icon_playlarge_nor);
        }
    }

    private MediaPlayerCore getPlayCore() {
        return PlayerCoreFactory.createExoPlayer(mAccessor, mPlayerCallback);
    }

    /**
     * A click flagged as too fast is dropped. Otherwise the network status service filters the
     * request, and the action runs only when the filter returns eTure; any other result drops it.
     */
    private void checkNet(final Runnable runnable) {
        if (NetworkUtils.isFastClick()) {
            return;
        }

        getNetStatus().networkFilterAtFront(new NetFilterCallback() {
            @Override
            public void onFilterReturn(ReturnValue returnValue) {
                if (ReturnValue.eTure == returnValue) {
                    runnable.run();
                }
            }

            @Override
            public int getUseType() {
                return 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Initial falls through to play. Stoped and Destroyed reset first and then play. Paused
        // resumes and Playing pauses. Preparing reaches default and is ignored.
        if(v == mIvPlayPause) {
            switch(mCrrentState) {
                case Initial:
                    break;
                case Destroyed:
                case Stoped:{
                    reset();
                    break;
                }
                case Paused:{
                    checkNet(() -> goon());
                    return;
                }
                case Playing:{
                    pause();
                    return;
                }
                default:
                    return;
            }

            checkNet(() -> play());
        }
    }

    /**
     * Returns silently when PlayPermission disallows playback, leaving state and UI unchanged.
     */
    private void play() {
        if (!PlayPermission.isAllowed()) {
            return;
        }

        mMusicScheudlerImpl.playSmallVideo(mUbPlayerCore, currentSrc);
        mCrrentState = State.Preparing;
        performPlayStateChangeCallback();
        setPlayPauseUIState(true);
        // ePlayVideo is fired before this view's listener is added, so the listener, which
        // destroys playback on that event, is only in place for later play or stop events from
        // other players.
        getEventCenter().fireEvent(EventId.ePlayVideo,null);

        getEventCenter().addListener(EventId.ePlayVideo, mPlaySmallVideoListener);
        getEventCenter().addListener(EventId.eStopVideo, mPlaySmallVideoListener);

        logger.debug("play() %s", this);
    }

    /**
     * State and UI change only when the core reports that the resume succeeded; otherwise the view
     * stays Paused.
     */
    private void goon() {
        if (mUbPlayerCore.pauseResume()) {
            setPlayPauseUIState(true);
            mCrrentState = State.Playing;
            performPlayStateChangeCallback();
            mRefreshKey = true;
        }

        logger.debug("goon() %s", this);
    }

    /**
     * Like goon, this changes nothing unless the core reports success, so a failed pause leaves
     * the view Playing.
     */
    private void pause() {
        if (mUbPlayerCore.pause()) {
            setPlayPauseUIState(false);
            mCrrentState = State.Paused;
            performPlayStateChangeCallback();
            mRefreshKey = false;
        }

        logger.debug("pause() %s", this);
    }

    private void performPlayStateChangeCallback(){
        if(mPlayStateChangeCallback != null){
            mPlayStateChangeCallback.onPlayStateChange(mCrrentState);
        }
    }

    private Status getNetStatus() {
        return mServiceFactory.getServiceProvider(Status.class);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Progress is zeroed every time the view is attached.
        clearProgress();
        logger.debug("onAttachedToWindow() %s", this);

        // Registered per attach and unregistered on detach, so activity pauses reach this view
        // only while it is in a window.
        VVApplication.getApplicationLike().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.debug("onDetachedFromWindow() %s", this);

        VVApplication.getApplicationLike().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        destroy();
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityPaused(Activity activity) {
            // Only a pause of the activity that hosts this view (compared by identity with the
            // view's context) triggers destroy.
            if (activity == getContext()) {
                logger.debug("onActivityPaused() %s", SVideoDynamicPlayerView.this);
                destroy();
            }
        }
    };

    /**
     * A null source hides the button and keeps the previous source and state. Otherwise the cover
     * is loaded, formatted for a width of 500, the source is stored, and reset stops anything
     * already playing.
     */
    public void setData(String src, String coverUrl) {
        if(src == null){
            mIvPlayPause.setVisibility(GONE);
            logger.warn("setData() src is null");
            return;
        }

        logger.debug("setData() %s, src=%s, cover=%s", this, src, coverUrl);

        mIvPlayPause.setVisibility(VISIBLE);
        mBsdCover.setImageURI(PictureSizeFormatUtil.formatPictureWidth(coverUrl, 500));
        currentSrc = src;
        reset();
    }

    private void reset() {
        // The core is removed and stopped only when leaving a non-Initial state, so repeated
        // resets do not stop it again.
        if(mCrrentState != State.Initial){
            mCrrentState = State.Initial;

            mUbPlayerCore.removePlayView();
            mUbPlayerCore.stop();
        }

        mRefreshKey = false;
        mDurationMsecond = 0;
        showCover(true);
        setPlayPauseUIState(false);
        clearProgress();
        logger.debug("reset() %s", this);
    }

    /**
     * Identical positions are skipped. The cover hides only at the first positive position, so it
     * stays up until the video actually advances: updates of 0, 0 and then 120 hide it at 120.
     */
    private void performRefresh(int currentPositionMsec) {
        if (mProgressBar.getProgress() == currentPositionMsec) return;

        mProgressBar.setProgress(currentPositionMsec);
        if(currentPositionMsec > 0 && mBsdCover.getVisibility() == VISIBLE){
            showCover(false);
        }
    }

    private void clearProgress() {
        logger.verbose("clearProgress()");
        mProgressBar.setProgress(0);
    }

    /**
     * The listener is removed first, so later play or stop events no longer reach this view after
     * it has stopped.
     */
    private void stop(){
        getEventCenter().removeListener(mPlaySmallVideoListener);

        mCrrentState = State.Stoped;
        performPlayStateChangeCallback();
        mRefreshKey = false;

        mUbPlayerCore.removePlayView();
        mUbPlayerCore.stop();

        setPlayPauseUIState(false);
        clearProgress();
        showCover(true);
        logger.debug("stop() %s", this);
    }

    /**
     * Can run several times (detach, activity pause, events); each call destroys the core and
     * removes it from the scheduler.
     */
    private void destroy(){
        getEventCenter().removeListener(mPlaySmallVideoListener);

        mRefreshKey = false;
        setPlayPauseUIState(false);
        showCover(true);

        mUbPlayerCore.destroy();
        mMusicScheudlerImpl.removeSmallView(mUbPlayerCore);

        // The previous state is captured before it is overwritten, so the callback fires only when
        // Preparing or Playing was interrupted. Destroying a paused, stopped or already destroyed
        // view stays silent.
        State prevState = mCrrentState;
        mCrrentState = State.Destroyed;
        destroyCheckPlayStateChange(prevState);

        clearProgress();
        logger.debug("destroy() %s", this);
    }

    private void destroyCheckPlayStateChange(State prevState){
        if(prevState == State.Playing || prevState == State.Preparing){
            performPlayStateChangeCallback();
        }
    }

    /**
     * While registered (from play until stop or destroy), any video play or stop event destroys
     * this view's playback.
     */
    private EventListener mPlaySmallVideoListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs args) {
            if (eventId == EventId.ePlayVideo || eventId == EventId.eStopVideo) {
                destroy();
            }
        }
    };

    private EventCenter getEventCenter() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
    }

    /**
     * The progress bar value in milliseconds. It is 0 after stop, reset, destroy or attach.
     */
    public long getCurrentPlaytime() {
        return mProgressBar.getProgress();
    }

    public long getTotalTime() {
        return mDurationMsecond;
    }

    /**
     * Passing null turns state notifications off.
     */
    public void setPlayStateChangeCallback(PlayStateChangeCallback callback){
        mPlayStateChangeCallback = callback;
    }

    @Override
    public String toString() {
        return "SVideoDynamicPlayerView:@" + Integer.toHexString(hashCode()) +
                "{" +
                "mCrrentState=" + mCrrentState +
                ", mRefreshKey=" + mRefreshKey +
                ", currentSrc='" + currentSrc + '\'' +
                '}';
    }
}
