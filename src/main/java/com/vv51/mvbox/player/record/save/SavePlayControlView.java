/*
 * A play and pause control for a saved recording: a button, a seek bar counted in seconds, time
 * labels and a KSC lyrics surface kept in step with playback. The constructors only build the
 * layout shell; inflateLayout must run first to inflate the views, create the reporter and a
 * PlayControlPresenterImpl, and mark the state as playing. The presenter drives the display
 * through updateDuration, updatePlayTime, refreshPlayControl and onPlayComplete. User drags go
 * back to the presenter and the lyrics view. The play state lives as a Boolean tag on the play
 * button. The lyrics surface is added or removed through messages on a main-looper handler, and
 * onDestroy removes the event listener and releases that handler.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.ksc.KscParser;
import com.vv51.mvbox.player.ksc.surface.KSCSurfaceView;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;

import java.lang.ref.WeakReference;

import events.EventArgs;
import events.EventListener;
import logging.Logger;
import lyric.KscLyricInfo;
import services.AppServiceHolder;

public class SavePlayControlView extends RelativeLayout implements PlayControlView, View.OnClickListener {

    private ImageView playButton;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private LinearLayout kscContainer;
    private KSCSurfaceView lrcView;
    private SeekBar progressBar;
    private SHandler handler;
    private EventCenter eventCenter;
    private ActivityReporter reporter;
    private PlayControlReport report;
    private PlayControlPresenter presenter;
    /**
     * Icon resources passed to inflateLayout; the pause icon is shown while playing.
     */
    private int playResId;
    private int pauseResId;
    /**
     * Set by restoreWasPlaying and read later by resumeIfPlaying to restart playback.
     */
    private boolean wasPlaying;

    private Logger logger = Logger.create(getClass());
    private final int MSG_REMOVE_KSCVIEW = 1;
    private final int MSG_ADD_KSCVIEW = 2;
    private final int msPerSecond = 1000;

    // seek bar progress is kept in seconds
    private int currentSecond = 0;
    /**
     * Set true only by toggleWithoutSeek and cleared when a drag ends. While it is true,
     * togglePlayback replays a seek to currentSecond.
     */
    private boolean userSeeking = false;
    /**
     * Checked again when a delayed removal runs, so a hide that was followed by a show does not
     * detach the lyrics.
     */
    private boolean kscVisible = true;

    /**
     * Progress is in seconds and the lyrics view takes milliseconds, so a drag to 75 seeks the
     * lyrics to 75000. Only changes made by the user reach the presenter, so setProgress calls
     * from updatePlayTime do not loop back into it.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            logger.infoFormat("onProgressChanged progress: %d", progress);
            if (fromUser) {
                presenter.onSeeking(progress);
                lrcView.seekTo(progress * msPerSecond, false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            logger.info("onStartTrackingTouch");
            presenter.onStartSeek();
            lrcView.seekTo(seekBar.getProgress() * msPerSecond, false);
        }

        // Ends the drag: clears userSeeking, commits the final second to the presenter, seeks the
        // lyrics with the true flag and reports both time labels.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            logger.info("onStopTrackingTouch");
            userSeeking = false;
            presenter.onStopSeek(seekBar.getProgress());
            lrcView.seekTo(seekBar.getProgress() * msPerSecond, true);
            reporter.reportSeek(totalTimeText.getText().toString(), currentTimeText.getText().toString());
        }
    };

    /**
     * A phone state event pauses playback if it is playing. A tone play control event copies its
     * paused flag onto the button icon.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs args) {
            if (eventId == EventId.ePhoneState) {
                if (presenter.isPlaying()) {
                    presenter.togglePlay();
                }
            }
            if (eventId == EventId.eTonePlayCtrl) {
                PlayerCtrlEvent event = (PlayerCtrlEvent) args;
                boolean isPause = event.isPaused();
                refreshPlayControl(!isPause);
            }
        }
    };

    /**
     * No constructor inflates anything, so every view field stays null until inflateLayout is
     * called.
     */
    public SavePlayControlView(Context context) {
        super(context);
    }

    public SavePlayControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SavePlayControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateDuration(int time) {
        // Duration is in seconds. Work is done only when it differs from the current max, so
        // repeated calls with the same value do not reset progress or reload the lyrics.
        if (time != progressBar.getMax()) {
            progressBar.setMax(time);
            progressBar.setProgress(0);
            currentTimeText.setText(StringUtils.formatTime(0));
            totalTimeText.setText(StringUtils.formatTime(time));
            loadKscLyrics();
        }
    }

    @Override
    public void updatePlayTime(int time) {
        lrcView.refresh(time);
        currentSecond = time / msPerSecond;
        progressBar.setProgress(currentSecond);
        currentTimeText.setText(StringUtils.formatTime(currentSecond));
    }

    @Override
    public void refreshPlayControl(boolean isPlaying) {
        logger.info("refreshPlayControl isPlaying = " + isPlaying);
        // isPlaying and restoreWasPlaying read this tag back; initViews sets it, so it holds a
        // value once inflateLayout has run.
        playButton.setTag(R.id.tag_first, isPlaying);
        playButton.setImageResource(isPlaying ? pauseResId : playResId);
    }

    @Override
    public void onPlayComplete() {
        refreshPlayControl(false);
        lrcView.seekTo(0, true);
        currentTimeText.setText(StringUtils.formatTime(0));
        progressBar.setProgress(0);
        currentSecond = 0;
    }

    @Override
    public void onClick(View v) {
        togglePlayback();
    }

    /**
     * Must be called before any other method; it sets the icon ids that refreshPlayControl uses in
     * initViews.
     */
    public void inflateLayout(int layoutId, int playIcon, int pauseIcon) {
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        playResId = playIcon;
        pauseResId = pauseIcon;
        initViews();
    }

    private void initViews() {
        playButton = findViewById(R.id.iv_record_save_play);
        playButton.setOnClickListener(this);
        currentTimeText = findViewById(R.id.tv_record_current_time);
        totalTimeText = findViewById(R.id.tv_record_total_time);
        kscContainer = findViewById(R.id.ll_record_ksc_con);
        lrcView = findViewById(R.id.item_record_lrc);
        progressBar = findViewById(R.id.sb_record_save_play);
        progressBar.setProgress(0);
        // A max of 1 holds until updateDuration sets the real length in seconds.
        progressBar.setMax(1);
        progressBar.setOnSeekBarChangeListener(seekListener);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        // The context is cast to BaseFragmentActivity. report starts out as this same reporter;
        // setReport replaces only click reporting, and seek reports always go to reporter.
        reporter = new ActivityReporter((BaseFragmentActivity) getContext());
        report = reporter;
        presenter = new PlayControlPresenterImpl(this);
        refreshPlayControl(true);
        ensureHandler();
    }

    public void registerListeners() {
        eventCenter.addListener(EventId.ePhoneState, eventListener);
        eventCenter.addListener(EventId.eTonePlayCtrl, eventListener);
    }

    private void unregisterListener() {
        eventCenter.removeListener(eventListener);
    }

    /**
     * With the flag cleared, a pause here does not replay a seek. Setting it afterwards makes the
     * next togglePlayback restore currentSecond.
     */
    public void toggleWithoutSeek() {
        userSeeking = false;
        if (isPlaying()) {
            togglePlayback();
        }
        userSeeking = true;
    }

    public void resumeIfPlaying() {
        if (wasPlaying) {
            presenter.togglePlay();
        }
    }

    /**
     * Records whether playback was running and toggles it, which pauses it; resumeIfPlaying later
     * toggles it back if it was running.
     */
    public void restoreWasPlaying() {
        wasPlaying = (Boolean) playButton.getTag(R.id.tag_first);
        if (wasPlaying) {
            presenter.togglePlay();
        }
    }

    public void resetProgress() {
        progressBar.setProgress(0);
        currentTimeText.setText(StringUtils.formatTime(0));
        lrcView.seekTo(0, true);
    }

    public void setPlayControlEnable(boolean enabled) {
        playButton.setEnabled(enabled);
    }

    /**
     * Shows the play icon directly, without going through refreshPlayControl, and then toggles the
     * presenter.
     */
    public void resetPlayIcon() {
        playButton.setImageResource(playResId);
        presenter.togglePlay();
    }

    public void onDestroy() {
        unregisterListener();
        releaseHandler();
    }

    public void resumePresenter() {
        presenter.resume();
    }

    public void setReport(@NonNull PlayControlReport report) {
        this.report = report;
    }

    public boolean isPlaying() {
        return (Boolean) playButton.getTag(R.id.tag_first);
    }

    public PlayControlPresenter getPresenter() {
        return presenter;
    }

    public int getRefreshTimeForMill() {
        return lrcView.getTime();
    }

    /**
     * The bar max is in seconds, so 215 becomes 215000 milliseconds.
     */
    public int getDuration() {
        return progressBar.getMax() * 1000;
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    /**
     * The toggle comes first, then any seek replay, and then the report, which reads the new state
     * from the button tag.
     */
    private void togglePlayback() {
        presenter.togglePlay();
        reapplySeekPosition();
        report.reportPlayClick(isPlaying());
    }

    /**
     * Replays a whole drag gesture at currentSecond so the presenter and lyrics line up again; it
     * is skipped at second 0. onStopTrackingTouch clears userSeeking, so each toggleWithoutSeek
     * allows only one replay.
     */
    private void reapplySeekPosition() {
        if (userSeeking && currentSecond != 0) {
            if (seekListener != null) {
                seekListener.onStartTrackingTouch(progressBar);
                seekListener.onProgressChanged(progressBar, currentSecond, false);
                seekListener.onStopTrackingTouch(progressBar);
            }
        }
    }

    public void showKscView() {
        logger.info("showKSCView");
        kscVisible = true;
        addKscViewDelayed();
    }

    /**
     * Removal waits until the lyrics surface reports that its drawing is done.
     */
    public void hideKscView() {
        logger.info("hideKSCView");
        kscVisible = false;
        if (lrcView != null && lrcView.getParent() != null) {
            lrcView.postCallback(new FinishCallback(this));
        }
    }

    /**
     * Holds the view weakly so a pending draw callback does not keep a discarded view alive; it
     * acts only if the view still wants the lyrics hidden.
     */
    private static class FinishCallback implements KSCSurfaceView.DrawDoneCallback {
        private WeakReference<SavePlayControlView> viewRef;

        FinishCallback(SavePlayControlView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onDone() {
            if (viewRef != null && viewRef.get() != null && !viewRef.get().kscVisible) {
                viewRef.get().removeKscView();
            }
        }
    }

    /**
     * Pending messages are cleared first so a queued removal cannot run after this add.
     */
    private void addKscViewDelayed() {
        ensureHandler();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_ADD_KSCVIEW);
    }

    private void removeKscView() {
        ensureHandler();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_REMOVE_KSCVIEW);
    }

    /**
     * Created lazily; releaseHandler sets it to null, so a later add or remove creates a new
     * handler.
     */
    private void ensureHandler() {
        if (handler == null) {
            handler = new SHandler(Looper.getMainLooper(), msg -> handleMessage(msg));
        }
    }

    private void releaseHandler() {
        if (handler != null) {
            handler.destroy();
            handler = null;
        }
    }

    /**
     * A removal applies only if the lyrics are still hidden and attached, and an add only if the
     * surface has no parent, so it is never added twice. Returning false reports the message as
     * not consumed.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REMOVE_KSCVIEW:
                logger.info("removeKscSurfaceView " + kscVisible + "," + lrcView.getParent());
                if (!kscVisible && lrcView != null && lrcView.getParent() != null) {
                    kscContainer.removeView(lrcView);
                }
                break;
            case MSG_ADD_KSCVIEW:
                logger.info("addKscSurfaceView " + lrcView.getParent());
                if (lrcView != null && lrcView.getParent() == null) {
                    kscContainer.addView(lrcView);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Lyrics load only when the net form of the source song has a zp source of 0. Timing is set up
     * before showKsc so the clip offsets apply to the parsed lyrics.
     */
    public void loadKscLyrics() {
        Song song = getSrcSong();
        if (song.toNet().getZpSource() == 0) {
            setupKscTiming();
            lrcView.showKsc(KscParser.parse(getKscPath()), getSrcSong().toNet().getKscType());
        }
    }

    private void setupKscTiming() {
        KscLyricInfo lyricInfo = AppServiceHolder.getInstance().getKscLyricInfo();
        // The record start and clip window are applied only when lyric info exists and is marked
        // clipped.
        if (lyricInfo != null && lyricInfo.isClipped()) {
            lrcView.setRecordStartTime(lyricInfo.getRecordStartTime());
            lrcView.setClipTime(lyricInfo.getClipStartTime(), lyricInfo.getClipEndTime());
        }
    }

    private Song getSrcSong() {
        return AppServiceHolder.getInstance().getSrcSong();
    }

    private String getKscPath() {
        return AppServiceHolder.getInstance().getKscInfo().getPath();
    }

    @Override
    public void setPresenter(PlayControlPresenter presenter) {
        this.presenter = presenter;
    }
}
