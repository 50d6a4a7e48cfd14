/*
 * A playback overlay with a seek bar, time labels, a play/pause button, a full-screen button, a
 * thin bottom progress bar and a fast-forward panel, all driving the IBigVideoPlayService given
 * through setPlayService. Taps toggle the controls or play/pause. Seek-bar drags and horizontal
 * scroll gestures preview positions with seekToPreview and commit them with seekTo. A main-looper
 * handler hides the controls 3.5 seconds after they are shown during playback. For landscape
 * videos an orientation sensor and an EventCenter listener run, and on tablets a turn to 90 or 270
 * degrees opens full screen. With fromSVideo set, pauses, resumes and drags are also reported to
 * StatTracker and EventBus.
 */
package com.vv51.mvbox.bigvideo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.bigvideo.BigVideoHorizontalFullScreenActivity;
import com.vv51.mvbox.bigvideo.BigVideoVerticalFullScreenActivity;
import com.vv51.mvbox.bigvideo.DownloadDao;
import com.vv51.mvbox.bigvideo.IBigVideoPlayService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.SensorController;
import com.vv51.mvbox.util.SensorManagerHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;

import stat.StatTracker;
import logging.Logger;
import events.EventBus;
import events.EventArgs;
import events.EventListener;
import events.OrientationEvent;
import videoplay.VideoItem;
import report.PlayReport;
import report.SeekReport;

public class BigVideoControlView extends RelativeLayout implements BigVideoControl, View.OnClickListener {
    /**
     * Positions and durations are in milliseconds, and dividing by this gives whole seconds for
     * formatTime. For example, 65000 becomes 65.
     */
    private final int progressUnit = 1000;
    private LinearLayout fastForwardLayout;
    private TextView fastForwardCurrent;
    private TextView fastForwardTotal;

    /**
     * When true, this enables StatTracker and report posting and hides the full-screen button. It
     * also stops a completed video from forcing the controls to stay hidden in toggleControls.
     */
    private boolean fromSVideo;
    private Logger logger = Logger.getLogger(this.getClass());
    View controlBg;

    TextView currentTimeView;
    SeekBar seekBar;
    TextView totalTimeView;
    ImageView fullScreenIv;
    ImageView displaySwitchIv;
    RelativeLayout controlLayout;
    ProgressBar bottomProgress;
    VideoItem videoItem;
    IBigVideoPlayService playService;
    private FullScreenClickListener fullScreenClickListener;

    /**
     * These three fields are scroll-seek state that beginScroll resets. playTimeBase is the
     * position in ms at gesture start, segmentWidth is pixels per second of seek, and
     * scrollDistance accumulates the negated distanceX values.
     */
    private float playTimeBase = 0f;
    private float segmentWidth = 0f;
    private float scrollDistance = 0f;

    /**
     * onComplete sets this flag, and onPrepared and play clear it.
     */
    private boolean completed;
    private SensorController sensorHelper = null;
    protected boolean sensorEnabled = true;
    private EventCenter eventCenter;
    /**
     * Holds the position at the start of a drag and is sent as the start of each SeekReport. Only
     * a seek-bar drag in fromSVideo mode resets it to 0.
     */
    private long dragStartPos = 0;

    public BigVideoControlView(Context context) {
        super(context);
        init(context, null);
    }

    public BigVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BigVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the duration and position live from playService, so it must run while the service
     * still holds the item being reported.
     */
    private void reportPlayEvent(String action) {
        PlayReport report = new PlayReport();
        report.setContextHash(getContext().hashCode());
        report.setAction(action);
        report.setDuration(playService.getDuration());
        report.setPosition(playService.getCurPos());
        EventBus.getInstance().post(report);
    }

    /**
     * Message 0 schedules message 2 after 3500 ms, and message 2 hides the controls. Message 1
     * calls clear() and is sent wherever the auto-hide must stop: pause, drag start, completion
     * and full screen.
     */
    protected SHandler handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handler.sendEmptyMessageDelayed(2, 3500);
                    break;
                case 1:
                    handler.clear();
                    break;
                case 2:
                    hideControls();
                    break;
            }
            return false;
        }
    });

    private void updateHandlerByPlaying() {
        if (playService.isPlaying()) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    private void showFastForward(int value) {
        fastForwardLayout.setVisibility(VISIBLE);
        fastForwardCurrent.setText(StringUtils.formatTime(value / progressUnit));
    }

    /**
     * Acts only while playing. Clearing first and then sending 0 leaves a single new hide pending
     * instead of adding to an older one.
     */
    private void restartProgressTimer() {
        if (playService.isPlaying()) {
            handler.clear();
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * The aspect ratio picks the screen. For example, 1920x1080 opens the horizontal activity,
     * while 1080x1920 and a square 1080x1080 open the vertical one. The context must be a
     * BaseFragmentActivity for the cast to succeed.
     */
    private void enterFullScreen() {
        if (videoItem == null) {
            return;
        }
        if (videoItem.getVideoWidth() > videoItem.getVideoHeight()) {
            BigVideoHorizontalFullScreenActivity.launch((BaseFragmentActivity) getContext(), videoItem.getFullScreenData());
        } else {
            BigVideoVerticalFullScreenActivity.launch((BaseFragmentActivity) getContext(), videoItem.getFullScreenData());
        }
        stopSensor();
    }

    private void registerEventListener() {
        // Both sensorEnabled and an available EventCenter are required. The listener is removed
        // before it is added because startSensor can run several times for one view.
        if (eventCenter != null && sensorEnabled) {
            eventCenter.removeListener(eventListener);
            eventCenter.addListener(eventListener);
        }
    }

    private void toggleControls() {
        // The controls close if they are visible, or if playback has completed outside fromSVideo
        // mode, so they cannot be reopened over a finished video there. Otherwise they open, and
        // the auto-hide is armed only while playing.
        if (controlLayout.getVisibility() == VISIBLE || (completed && !fromSVideo)) {
            hideControls();
            handler.sendEmptyMessage(1);
        } else {
            showControls();
            updateHandlerByPlaying();
        }
    }

    /**
     * Called from onPrepared. It leaves the full controls hidden, with only the bottom bar
     * visible. It sets the bar maximum to the given duration and the progress to the current
     * position, then starts the sensor.
     */
    private void showControlsAt(int pos) {
        hideControls();
        displaySwitchIv.setVisibility(View.INVISIBLE);
        updateProgress(playService.getCurPos(), pos);
        startSensor();
    }

    private void togglePlayPause() {
        // If the service holds no item or a different video ID, this view's item is started fresh.
        // The state switch applies only when the IDs match. In fromSVideo mode the video ID must
        // parse as a long.
        if (playService.getVideoItem() != null && playService.getVideoItem().getVideoId().equals(videoItem.getVideoId())) {
            switch (playService.getPlayState()) {
                case Initial:
                case Destroyed:
                    playService.playItem(videoItem);
                    break;
                case Playing:
                    playService.pause();
                    handler.sendEmptyMessage(1);
                    if (fromSVideo) {
                        StatTracker.getInstance().forContext(getContext().hashCode())
                                .pause(Long.parseLong(videoItem.getVideoId()));
                        reportPlayEvent("pause");
                    }
                    break;
                case Paused:
                    playService.resume();
                    handler.sendEmptyMessage(0);
                    if (fromSVideo) {
                        StatTracker.getInstance().forContext(getContext().hashCode())
                                .resume(Long.parseLong(videoItem.getVideoId()));
                        reportPlayEvent("i_play");
                    }
                    break;
            }
        } else {
            playService.playItem(videoItem);
        }
    }

    /**
     * findViews must run before setupSeekBar, which dereferences the seekBar that findViews
     * assigns.
     */
    private void init(Context context, AttributeSet attrs) {
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        LayoutInflater.from(context).inflate(R.layout.view_big_video_control, this);
        findViews();
        setupSeekBar();
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new IPlayerSeekView.OnPlayerSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are previewed. Programmatic setProgress calls from
                // updateProgress also reach this listener, but they trigger no seek.
                if (fromUser) {
                    playService.seekToPreview(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                playService.beginSeek();
                // The seek bar holds milliseconds, so the drag start is recorded in the same unit
                // that seekTo later receives.
                dragStartPos = seekBar.getProgress();
                handler.sendEmptyMessage(1);
                if (fromSVideo) {
                    StatTracker.getInstance().forContext(getContext().hashCode())
                            .startDrag(Long.parseLong(videoItem.getVideoId()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // In Initial nothing is loaded, so a release there commits no seek, does not
                // re-arm the auto-hide, and posts no report.
                if (playService.getPlayState() == IBigVideoPlayService.State.Initial) {
                    return;
                }
                playService.seekTo(progress);
                handler.sendEmptyMessage(0);
                if (fromSVideo) {
                    StatTracker.getInstance().forContext(getContext().hashCode())
                            .stopDrag(Long.parseLong(videoItem.getVideoId()));
                    reportSeekEvent(progress, "dragslide");
                    dragStartPos = 0;
                }
            }
        });
    }

    // 初始化方向传感器
    private void initSensor() {
        // The helper is created once, only when sensors are enabled, and stopped at once so it
        // stays idle until startSensor. Disabling later does not remove an existing helper.
        if (!sensorEnabled) {
            return;
        }
        if (sensorHelper != null) {
            return;
        }
        sensorHelper = new SensorManagerHelper(getContext());
        stopSensor();
    }

    private boolean isVideoLandscape() {
        return videoItem != null && videoItem.getVideoWidth() > videoItem.getVideoHeight();
    }

    private void unregisterEventListener() {
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    private void reportSeekEvent(long progress, String action) {
        SeekReport report = new SeekReport();
        report.setStartPosition(dragStartPos);
        report.setProgress(progress);
        report.setDuration(playService.getDuration());
        report.setContextHash(getContext().hashCode());
        report.setSource(action);
        EventBus.getInstance().post(report);
    }

    public void startSensor() {
        // Portrait videos, and a missing item, return here, so neither the sensor nor the
        // orientation listener runs for them.
        if (!isVideoLandscape()) {
            return;
        }
        if (sensorHelper != null) {
            sensorHelper.start();
        }
        registerEventListener();
        // The exception is built only for its stack trace, to log which caller started the sensor.
        // It is never thrown.
        logger.info("sensorManagerStart:" + Logger.getStackTraceString(new NullPointerException("")));
    }

    // 注销方向传感器
    public void stopSensor() {
        logger.info("sensorManagerStop stop:");
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
        unregisterEventListener();
    }

    /**
     * The thin bottom progress bar replaces the full control bar, so progress stays visible while
     * the controls are hidden.
     */
    protected void hideControls() {
        controlLayout.setVisibility(GONE);
        controlBg.setVisibility(GONE);
        bottomProgress.setVisibility(VISIBLE);
    }

    protected void showControls() {
        controlBg.setVisibility(VISIBLE);
        controlLayout.setVisibility(VISIBLE);
        displaySwitchIv.setVisibility(View.VISIBLE);
        // Refreshes the play/pause icon from the service's live state each time the controls
        // appear.
        setDisplaySwitchIv(playService.isPlaying());
        bottomProgress.setVisibility(GONE);
    }

    @Override
    public void setDisplaySwitchPending(boolean pending) {
        // The pending flag is passed as the playing flag, so true shows the pause icon.
        setDisplaySwitchIv(pending);
    }

    @Override
    public void onClickPlayArea() {
        toggleControls();
    }

    @Override
    public void setVideoItem(VideoItem item) {
        videoItem = item;
    }

    @Override
    public void beginScroll(int playTempPartWiget) {
        scrollDistance = 0;
        playService.beginSeek();
        dragStartPos = playService.getCurPos();
        if (fromSVideo) {
            StatTracker.getInstance().forContext(getContext().hashCode())
                    .startDrag(Long.parseLong(videoItem.getVideoId()));
        }
        playTimeBase = (float)playService.getCurPos();
        logger.info("onScroll -->initPlayTime:" + playTimeBase);
        // Integer division makes a full-width swipe cover about 60 seconds. For example, 1080 px
        // gives 18 px per second, and 1000 px gives 16 rather than 16.67.
        segmentWidth = playTempPartWiget / 60;
        fastForwardLayout.setVisibility(VISIBLE);
        StringBuilder sb = new StringBuilder();
        // Uses the seek bar maximum that updateProgress set from the duration. The label therefore
        // shows 0 seconds until a positive duration has arrived.
        sb.append(" / ").append(StringUtils.formatTime(seekBar.getMax() / progressUnit));
        fastForwardTotal.setText(sb.toString());
        logger.infoFormat("initPlayTime --> m_fSystemRec :%f,m_fSegment :%f ", playTimeBase, segmentWidth);
    }

    @Override
    public void onPlayStart() {
        updateProgress(playService.getCurPos(), (int)playService.getDuration());
        displaySwitchIv.setVisibility(View.VISIBLE);
        showControls();
        updateHandlerByPlaying();
    }

    @Override
    public void setPlayService(IBigVideoPlayService playService) {
        this.playService = playService;
    }

    @Override
    public void onPlayerAttach() {
        // DownloadDao decides whether this view's service is the active player. Inactive views
        // neither restart the hide timer nor the sensor.
        if (DownloadDao.getInstance().isCurrent(playService)) {
            restartProgressTimer();
            startSensor();
        }
    }

    @Override
    public void endScroll() {
        logger.info("onScroll endPlayScroll -->" + seekBar.getProgress());
        fastForwardLayout.setVisibility(GONE);
        // Commits the seek bar's current progress, not the last value previewed by setPlayScroll.
        // In fromSVideo mode it also ends the drag statistic and posts a SeekReport marked
        // dragscreen.
        playService.seekTo(seekBar.getProgress());
        if (fromSVideo) {
            StatTracker.getInstance().forContext(getContext().hashCode())
                    .stopDrag(Long.parseLong(videoItem.getVideoId()));
            reportSeekEvent(seekBar.getProgress(), "dragscreen");
        }
    }

    @Override
    public void setSensorEnabled(boolean enabled) {
        sensorEnabled = enabled;
        // Enabling can create the helper. Disabling only blocks later creation and later listener
        // registration.
        initSensor();
    }

    @Override
    public void reset() {
        // Stops the sensor and zeroes both progress bars so a reused view shows no leftover
        // position. Secondary cache progress is left as it was.
        stopSensor();

        displaySwitchIv.setVisibility(View.GONE);
        seekBar.setProgress(0);
        bottomProgress.setProgress(0);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports horizontal scrollability in both directions, so parents that ask before taking a
        // horizontal drag leave it to this view's scroll-seek gesture.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        // Detach stops the sensor, so an attach restarts it only for the current player.
        super.onAttachedToWindow();
        logger.info("onAttachedToWindow");
        if (DownloadDao.getInstance().isCurrent(playService)) {
            startSensor();
        }
    }

    @Override
    public void onCache(int cache) {
        // Values of zero or below are ignored, so the buffered indicator is never cleared through
        // this method.
        if (cache > 0) {
            bottomProgress.setSecondaryProgress(cache);
            seekBar.setSecondaryProgress(cache);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_video_display_switch) {
            togglePlayPause();
        } else if (vId == R.id.iv_item_common_video_display_maximize) {
            // For the full-screen button, this stops the auto-hide and pauses every player through
            // DownloadDao before the optional listener is asked. If the listener consumes the
            // click, no full-screen activity is launched. A tap anywhere else on the view toggles
            // the controls.
            handler.sendEmptyMessage(1);
            DownloadDao.getInstance().pauseAll();
            if (fullScreenClickListener != null && fullScreenClickListener.consumeClick()) {
                return;
            }
            enterFullScreen();
        } else {
            toggleControls();
        }
    }

    @Override
    public void onComplete() {
        // Marks the video as completed, hides the controls, cancels the auto-hide and stops the
        // sensor.
        completed = true;
        hideControls();
        handler.sendEmptyMessage(1);
        stopSensor();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.info("onDetachedFromWindow");
        stopSensor();
    }

    @Override
    public void onPrepared(int videoWidth, int videoHeight, boolean hasAudio) {
        logger.info("onPrepared:" + videoWidth);
        // Clearing the completed flag lets taps reopen the controls for the newly prepared video.
        completed = false;
        showControlsAt((int)playService.getDuration());
    }

    @Override
    public void onRefresh(int currentPos, int duration) {
        updateProgress(duration, -1);
    }

    @Override
    public void play() {
        // Clearing the completed flag first lets the controls open again. Nothing starts until
        // both the service and the item are set.
        completed = false;
        if (playService != null && videoItem != null) {
            playService.playItem(videoItem);
        }
    }

    protected void onOrientationChange(EventId eventId, EventArgs args) {
        logger.info("orientationChange:");
        // Only tablets react. A turn to 90 or 270 degrees stops the auto-hide, pauses all players
        // and opens full screen.
        if (HttpResponseChecker.isTablet(getContext())) {
            OrientationEvent event = (OrientationEvent) args;
            if (event.getOrientation() == 90 || event.getOrientation() == 270) {
                handler.sendEmptyMessage(1);
                DownloadDao.getInstance().pauseAll();
                stopSensor();
                enterFullScreen();
            }
        }
    }

    protected void setDisplaySwitchIv(boolean isPlaying) {
        logger.info("setDisplaySwitchIv:" + isPlaying);
        // The null check lets the icon be set safely before findViews has assigned the button. The
        // pause drawable shows while playing and the play drawable otherwise.
        if (displaySwitchIv != null) {
            displaySwitchIv.setImageResource(isPlaying ?
                    R.drawable.ui_shortvideo_follow_icon_suspended_nor_big : R.drawable.ui_shortvideo_follow_icon_play_nor_big);
        }
    }
    @Override
    public void setDoubleSpeed(float speed) {
        logger.info("setDoubleSpeed speed = " + speed);
        playService.setPlaySpeed(speed);
    }

    @Override
    public void setFromSVideo(boolean fromSVideo) {
        this.fromSVideo = fromSVideo;
        // Each call with true adds another 15 dp to the total-time label's right margin, so two
        // calls make it 30 dp.
        if (fromSVideo) {
            fullScreenIv.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) totalTimeView.getLayoutParams();
            params.rightMargin += ScreenUtils.dp2px(getContext(), 15.0F);
            totalTimeView.setLayoutParams(params);
        }
    }

    @Override
    public void setPlayScroll(float distanceX) {
        // A negative distanceX advances playback. For example, with playTimeBase 30000,
        // segmentWidth 18 and an accumulated distance of 90, the result is 90 / 18 = 5 seconds, so
        // 35000 ms.
        float valueY = (scrollDistance -= distanceX) / segmentWidth;
        logger.debugFormat("onScroll --> tt : %f", valueY);
        valueY = playTimeBase + valueY * 1000;
        // Negative values clamp to 0. Values past the end become one second before it: for a
        // duration of 60000, 61000 becomes 59000. A value exactly equal to the duration is kept.
        if (valueY < 0) {
            valueY = 0;
        } else if (valueY > playService.getDuration()) {
            valueY = playService.getDuration() - 1000;
        }

        logger.info("onScroll --> value:" + valueY);
        playService.seekToPreview((int) valueY);
        showFastForward((int)valueY);
        currentTimeView.setText(StringUtils.formatTime((int)(valueY / 1000)));
    }

    @Override
    public void setmOnFullScreenClickListener(FullScreenClickListener fullScreenClickListener) {
        this.fullScreenClickListener = fullScreenClickListener;
    }

    protected void findViews() {
        fastForwardLayout = (LinearLayout) findViewById(R.id.ll_fast_forward);
        fastForwardCurrent = (TextView) findViewById(R.id.tv_fast_forward_current_time);
        fastForwardTotal = (TextView) findViewById(R.id.tv_fast_forward_total_time);
        controlBg = findViewById(R.id.view_bigviedeo_control_bg);
        currentTimeView = (TextView) findViewById(R.id.tv_item_common_video_display_current_time);
        seekBar = (SeekBar) findViewById(R.id.sb_item_common_video_display);
        totalTimeView = (TextView) findViewById(R.id.tv_item_common_video_display_total_time);
        fullScreenIv = (ImageView) findViewById(R.id.iv_item_common_video_display_maximize);

        displaySwitchIv = (ImageView) findViewById(R.id.iv_video_display_switch);
        controlLayout = (RelativeLayout) findViewById(R.id.rl_video_display_control);
        bottomProgress = (ProgressBar) findViewById(R.id.pb_bottom_progress);
        // Only the play button, the full-screen button and the view itself are routed to onClick.
        // The seek bar handles its own touches.
        displaySwitchIv.setOnClickListener(this);
        fullScreenIv.setOnClickListener(this);
        setOnClickListener(this);
    }

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventID, EventArgs param) {
            // The event ID and the argument type are both checked, so the cast in
            // onOrientationChange only sees OrientationEvent.
            if (eventID == EventId.eOrientationChange && param instanceof OrientationEvent) {
                onOrientationChange(eventID, param);
            }
        }
    };

    public void updateProgress(int curPos, int duration) {
        // A non-positive duration leaves the maximum and the total label unchanged. A negative
        // position leaves the progress unchanged, so -1 skips either half.
        if (duration > 0) {
            bottomProgress.setMax(duration);
            seekBar.setMax(duration);
            totalTimeView.setText(StringUtils.formatTime(duration / progressUnit));
        }
        if (curPos >= 0) {
            bottomProgress.setProgress(curPos);
            seekBar.setProgress(curPos);
            currentTimeView.setText(StringUtils.formatTime(curPos / progressUnit));
        }
    }
}
