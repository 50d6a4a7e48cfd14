/*
 * Drives the play button, elapsed and total time labels and seek bar on the recording save screen.
 * It forwards user actions to a PlayControlPresenter and shows the player's state back.
 * inflateLayout inflates the views, then wires them, the reporter and a PlayControlPresenterImpl,
 * and marks the state as playing. The playing flag lives in a tag on the play button, so isPlaying
 * and restoreWasPlaying need refreshPlayControl to have run first. The seek bar counts whole
 * seconds, while updatePlayTime receives milliseconds and getDuration returns milliseconds.
 * Phone-state and tone-control events arrive through EventCenter between registerListeners and
 * onDestroy.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import drawable.TwoToneProgressDrawable;
import events.EventArgs;
import events.EventListener;
import logging.Logger;

/**
 * 录制完成保存页面播放模板
 *
 */
public class SavePlayTemplateControlView extends SavePlayControlView {

    private ImageView playButton2;
    private TextView currentTimeText2;
    private TextView totalTimeText2;
    private SeekBar progressBar2;
    /**
     * Built lazily, once, by updateProgressDrawable; after that the seek listener moves its
     * progress percent on every progress change.
     */
    private TwoToneProgressDrawable twoToneDrawable;
    private int playImageRes;
    private int pauseImageRes;
    private ActivityReporter saveDialog;
    private PlayControlPresenter presenter2;
    /**
     * Written by restoreWasPlaying and read by resumeIfPlaying, so it keeps the state from before
     * an interruption.
     */
    private boolean wasPlaying2;
    private EventCenter eventCenter2;
    private PlayControlCallback playControlCallback;
    private PlayControlReport report2;
    private final Logger logger6 = Logger.create(getClass());
    private int currentSecond2 = 0;
    /**
     * Last position in milliseconds from updatePlayTime, set back to 0 when playback completes;
     * exposed through getRefreshTimeForMill.
     */
    private int refreshTimeForMill = 0;
    private boolean tracking = false;

    public SavePlayTemplateControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs the layout already inflated. setMax(1) keeps the bar usable until updateDuration sets
     * the real length. The closing refreshPlayControl(true) stores a Boolean tag on the button;
     * isPlaying and restoreWasPlaying unbox that tag.
     */
    private void initViews() {
        playButton2 = findViewById(R.id.iv_record_save_play);
        playButton2.setOnClickListener(this);

        currentTimeText2 = findViewById(R.id.tv_record_current_time);
        totalTimeText2 = findViewById(R.id.tv_record_total_time);
        progressBar2 = findViewById(R.id.sb_record_save_play);
        progressBar2.setProgress(0);
        progressBar2.setMax(1);
        progressBar2.setOnSeekBarChangeListener(seekBarListener);
        // registerListeners and unregisterListener use this EventCenter, so they only work after
        // inflateLayout.
        eventCenter2 = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);

        // One ActivityReporter serves both as the default report target and as the seek reporter.
        // setReport later replaces only report2, so seek reports keep going here. The cast needs
        // the context to be a BaseFragmentActivity.
        report2 = saveDialog = new ActivityReporter((BaseFragmentActivity) getContext());
        presenter2 = (new PlayControlPresenterImpl(this));
        setPresenter(presenter2);
        refreshPlayControl(true);
    }

    @Override
    public void inflateLayout(int saveLayoutRes, int playImageRes, int pauseImageRes) {
        LayoutInflater.from(getContext()).inflate(saveLayoutRes, this);
        // playImageRes is the icon shown while playing, so it takes the pause-image argument, and
        // the reverse. Both must be set before initViews draws the button.
        this.pauseImageRes = playImageRes;
        this.playImageRes = pauseImageRes;
        initViews();
    }

    @Override
    public void setPresenter(PlayControlPresenter presenter) {
        this.presenter2 = presenter;
    }

    @Override
    public void resetPlayIcon() {
        // Shows the paused icon before toggling but leaves the button tag unchanged;
        // refreshPlayControl is what updates the tag.
        playButton2.setImageResource(pauseImageRes);
        presenter2.togglePlay();
    }

    @Override
    public void refreshPlayControl(boolean isPlaying) {
        logger6.info("refreshPlayControl isPlaying = " + isPlaying);
        // The tag is the view's own record of the playing state; isPlaying reads it rather than
        // asking the presenter.
        playButton2.setTag(R.id.tag_first, isPlaying);
        playButton2.setImageResource(isPlaying ? playImageRes : pauseImageRes);
        if (playControlCallback != null) {
            playControlCallback.onPlayStateChanged(isPlaying);
        }
    }

    @Override
    public void loadKscLyrics() {
        logger6.info("showKsc");
    }

    @Override
    public void resumePresenter() {
        presenter2.resume();
    }

    @Override
    public void setReport(@NonNull PlayControlReport report) {
        this.report2 = report;
    }

    @Override
    public void updatePlayTime(int position) {
        // Example: position 65432 ms gives currentSecond2 65, so the bar moves to 65 and the label
        // shows 65 seconds formatted.
        refreshTimeForMill = position;
        currentSecond2 = position / 1000;
        progressBar2.setProgress(currentSecond2);
        currentTimeText2.setText(StringUtils.formatTime(currentSecond2));
    }

    @Override
    public void updateDuration(int duration) {
        // Only a changed length resets progress and labels; passing the current max again keeps
        // the position as it is.
        if (duration != progressBar2.getMax()) {
            progressBar2.setMax(duration);
            progressBar2.setProgress(0);
            currentTimeText2.setText(StringUtils.formatTime(0));
            totalTimeText2.setText(StringUtils.formatTime(duration));
            loadKscLyrics();
        }
    }

    @Override
    public void restoreWasPlaying() {
        // Call this before resumeIfPlaying: it pauses only if the tag says playing and remembers
        // that, so the later call toggles back only in that case.
        wasPlaying2 = (boolean) playButton2.getTag(R.id.tag_first);
        if (wasPlaying2) {
            presenter2.togglePlay();
        }
    }

    @Override
    public void resumeIfPlaying() {
        if (wasPlaying2) {
            presenter2.togglePlay();
        }
    }

    @Override
    public void setPlayControlEnable(boolean isSetVisible) {
        playButton2.setEnabled(isSetVisible);
    }

    /**
     * 录制完成外部事件监听
     */
    public void onOutsideClick() {
        // Guards calls made before inflateLayout has created the presenter.
        if (presenter2 == null) {
            return;
        }
        logger6.info("outsideClickPauseOrContinuePlay");
        togglePlayback();
    }

    /**
     * 录制完成监听回调
     */
    public void setPlayControlCallback(PlayControlCallback playControlCallback) {
        this.playControlCallback = playControlCallback;
    }

    @Override
    public void onPlayComplete() {
        logger6.info("playFinish");
        // The icon, time and progress reset here, and then onOutsideClick toggles the presenter
        // once more and reports that as a play click.
        refreshPlayControl(false);
        currentTimeText2.setText(StringUtils.formatTime(0));
        progressBar2.setProgress(0);
        refreshTimeForMill = 0;
        currentSecond2 = 0;
        onOutsideClick();
    }

    @Override
    public void onDestroy() {
        unregisterListener();
    }

    @Override
    public void showKscView() {
        logger6.info("showKSCView");
    }

    @Override
    public void hideKscView() {
        logger6.info("hideKSCView");
    }

    /**
     * 获取播放状态
     */
    @Override
    public boolean isPlaying() {
        return (boolean) playButton2.getTag(R.id.tag_first);
    }

    @Override
    public PlayControlPresenter getPresenter() {
        return presenter2;
    }

    @Override
    public int getRefreshTimeForMill() {
        return refreshTimeForMill;
    }

    public void setDumpSeek(int dumpSeek) {
        logger6.infoFormat("setDumpSeek dumpSeek: %s", dumpSeek);
        // View.post runs the update later on the UI thread, after the bar's queued work, so the
        // drawable is built once the bar is attached.
        progressBar2.post(() -> {
            applyDumpSeek(dumpSeek);
        });
    }

    private void togglePlayback() {
        presenter2.togglePlay();
        report2.reportPlayClick(isPlaying());
    }

    private void applyDumpSeek(int progress){
        updateProgressDrawable(progress);
    }

    @Override
    public void resetProgress() {
        progressBar2.setProgress(0);
        currentTimeText2.setText(StringUtils.formatTime(0));
    }

    private void updateProgressDrawable(int progress) {
        int duration = getDuration();
        // Truncates to whole seconds: 12345 gives 12000. With max 60, duration is 60000 and the
        // mark lands at 0.2.
        int roundedProgress = progress / 1000 * 1000;
        // A zero duration, meaning a bar max of 0, returns early so the mark fraction never
        // divides by zero.
        if (duration == 0) {
            return;
        }
        // The mark percent is set only when the drawable is first created; later calls leave the
        // existing drawable and mark alone.
        if (twoToneDrawable == null) {
            twoToneDrawable = new TwoToneProgressDrawable(
                ResourceUtil.getColor(R.color.color_3f3f3f),
                ResourceUtil.getColor(R.color.color_ff4e46),
                ResourceUtil.getColor(R.color.white)
            );
            twoToneDrawable.setMarkPercent(roundedProgress * 1.0f / duration);
            progressBar2.setProgressDrawable(twoToneDrawable);
        }
    }

    private void unregisterListener() {
        eventCenter2.removeListener(eventListener2);
    }

    @Override
    public int getDuration() {
        // The bar's max is in seconds, so a max of 60 returns 60000 ms.
        return progressBar2.getMax() * 1000;
    }

    @Override
    public int getProgress() {
        return progressBar2.getProgress();
    }

    @Override
    public void registerListeners() {
        eventCenter2.addListener(EventId.ePhoneState, eventListener2);
        eventCenter2.addListener(EventId.eTonePlayCtrl, eventListener2);
    }

    @Override
    public void onClick(View v) {
        togglePlayback();
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            logger6.infoFormat("onProgressChanged progress: %d", progress);
            // Only user drags seek the player. Programmatic setProgress from updatePlayTime still
            // reaches the drawable update below.
            if (fromUser) {
                presenter2.onSeeking(progress);
            }
            Drawable currentDrawable = seekBar.getProgressDrawable();
            if (currentDrawable instanceof TwoToneProgressDrawable) {
                TwoToneProgressDrawable progressDrawable = (TwoToneProgressDrawable) currentDrawable;
                // Example: progress 30 of max 60 gives 0.5 of the track drawn as played.
                float trackFraction = progress * 1.0f / progressBar2.getMax();
                progressDrawable.setProgressPercent(trackFraction);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            logger6.info("onStartTrackingTouch");
            presenter2.onStartSeek();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            logger6.info("onStopTrackingTouch");
            tracking = false;
            presenter2.onStopSeek(seekBar.getProgress());
            // Reports the total and current time labels as formatted text, not raw numbers.
            saveDialog.reportSeek(totalTimeText2.getText().toString(), currentTimeText2.getText().toString());
        }
    };

    private final EventListener eventListener2 = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs e) {
            // Pauses only when the presenter says it is playing, so a phone event never starts
            // playback.
            if (eventId == EventId.ePhoneState && presenter2.isPlaying()) {
                presenter2.togglePlay();
            }
            if (eventId == EventId.eTonePlayCtrl) {
                // The cast assumes eTonePlayCtrl events carry a PlayerCtrlEvent; not paused is
                // shown as playing.
                refreshPlayControl(!((PlayerCtrlEvent) e).isPaused());
            }
        }
    };
}
