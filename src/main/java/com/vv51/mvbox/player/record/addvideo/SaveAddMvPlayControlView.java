/*
 * Play-control panel shown after a saved MV: a play/pause button, a seek bar, time labels and a
 * lyric surface that follows playback. It implements PlayControlView, so the PlayControlPresenter
 * given to setPresenter pushes duration, progress and completion into it, while the button and the
 * seek bar call back into the presenter. Playback progress arrives in milliseconds and is stored
 * and shown in seconds (progressUnit), while the lyric surface is seeked in milliseconds. The
 * lyric surface is removed or re-added on the main looper through a handler: detachKscView waits
 * for the surface's draw-done callback before removal, and attachKscView posts the re-add, each
 * clearing pending messages first.
 */
package com.vv51.mvbox.player.record.addvideo;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import services.AppServiceHolder;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.ksc.KscParser;
import com.vv51.mvbox.player.ksc.surface.KSCSurfaceView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;

import java.lang.ref.WeakReference;

import logging.Logger;

import lyric.KscLyricInfo;

import playcontrol.PlayControlPresenter;
import playcontrol.PlayControlView;

import async.AsyncRunner;

/**
 * 刚保存完成加歌MVBox后,播放控制画面
 */
public class SaveAddMvPlayControlView extends RelativeLayout implements PlayControlView, View.OnClickListener {
    private Logger logger = Logger.getLogger(getClass());

    private ImageView playButton;
    private TextView playTimeText, totalTimeText;
    private LinearLayout kscContainer;
    private KSCSurfaceView kscSurfaceView;
    private SeekBar progressBar;
    private PlayControlPresenter presenter;
    // 单位毫秒
    private final int progressUnit = 1000;
    // 单位秒
    private int progress = 0;
    //是否是手动拖动
    private boolean tracking = false;
    //是否暂停了界面
    private boolean paused;
    //是否歌词展示控件已添加
    private boolean kscAttached = true;
    //移动回调
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Created lazily on the main looper by ensureHandler and nulled by releaseHandler; attach and
     * removal recreate it when needed.
     */
    private SHandler handler;

    public SaveAddMvPlayControlView(Context context) {
        super(context);
        initView(context, null);
    }

    public SaveAddMvPlayControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SaveAddMvPlayControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.save_ksc_video_layout, SaveAddMvPlayControlView.this);

        playButton = findViewById(R.id.iv_record_save_play);
        playButton.setOnClickListener(this);
        playTimeText = findViewById(R.id.tv_record_current_time);
        totalTimeText = findViewById(R.id.tv_record_total_time);
        kscContainer = findViewById(R.id.ll_record_ksc_con);
        kscSurfaceView = findViewById(R.id.item_record_lrc);
        progressBar = findViewById(R.id.sb_record_save_play);
        initSeekBar();
        // Marks the button as playing with the pause icon before any presenter is set, so
        // isPlaying reads true until refreshPlayControl is called again.
        refreshPlayControl(true);
        ensureHandler();
    }

    private void ensureHandler() {
        if (handler == null) {
            handler = new SHandler(Looper.getMainLooper(),
                    message -> SaveAddMvPlayControlView.this.handleMessage(message));
        }
    }

    // 1: 移除歌词控件, 2: 添加歌词控件
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                logger.info("removeKscSurfaceView " + kscAttached + "," + kscSurfaceView.getParent());
                // The kscAttached check drops a removal that was queued before a later
                // attachKscView set the flag back to true.
                if (!kscAttached && kscSurfaceView != null && kscSurfaceView.getParent() != null) {
                    kscContainer.removeView(kscSurfaceView);
                }
                break;
            }
            case 2: {
                logger.info("addKscSurfaceView " + kscSurfaceView.getParent());
                // Adding only when the surface has no parent keeps a repeated message 2 from
                // adding it twice.
                if (kscSurfaceView != null && kscSurfaceView.getParent() == null) {
                    kscContainer.addView(kscSurfaceView);
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    private void togglePlay() {
        // After toggling, replayProgress re-applies the stored position only if tracking is set,
        // as resetPlayback arranges.
        presenter.playOrPause();
        replayProgress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_record_save_play) {
            return;
        }

        // Taps that DensityUtil treats as a fast double click are dropped, so one tap toggles
        // playback once.
        if (DensityUtil.isFastDoubleClick(v)) {
            return;
        }

        togglePlay();
    }

    //重播查看歌词
    private void replayProgress() {
        // Replays a full drag on the listener. Because fromUser is false, onProgressChanged does
        // nothing, so the effect is onSeekStart, then seekTo with the bar's current progress and a
        // lyric seek with play; onStopTrackingTouch clears tracking, so this fires once per
        // resetPlayback.
        if (tracking && progress != 0) {
            if (seekBarListener != null) {
                seekBarListener.onStartTrackingTouch(progressBar);
                seekBarListener.onProgressChanged(progressBar, progress, false);
                seekBarListener.onStopTrackingTouch(progressBar);
            }
        }
    }


    //初始化播放进度条
    private void initSeekBar() {
        progressBar.setProgress(0);
        // The max stays 1 until setDuration gives the real length.
        progressBar.setMax(1);
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                logger.infof("onProgressChanged progress: %d", progress);
                // Only user drags seek; setProgress from onPlayProgress also fires this callback,
                // with fromUser false, and is ignored. Example: dragging to 75 makes the presenter
                // seek to 75 and the lyrics to 75000 ms without playing.
                if (fromUser && presenter.isSeekEnabled()) {
                    presenter.onSeeking(progress);
                    //同步歌词
                    seekKsc(progress * progressUnit, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logger.info("onStartTrackingTouch");
                if (presenter.isSeekEnabled()) {
                    //进度条移动时暂停歌词
                    presenter.onSeekStart();
                    // The bar holds seconds, so its value is multiplied by progressUnit to give
                    // the lyric surface milliseconds.
                    seekKsc(seekBar.getProgress() * progressUnit, false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logger.info("onStopTrackingTouch");
                // Tracking is cleared even when seeking is disabled, which ends any replay armed
                // by resetPlayback.
                tracking = false;
                if (presenter.isSeekEnabled()) {
                    // The presenter gets seconds, while the lyric surface gets milliseconds and
                    // resumes playing because isPlay is true.
                    presenter.seekTo(seekBar.getProgress());
                    seekKsc(seekBar.getProgress() * progressUnit, true);
                }
            }
        };
        progressBar.setOnSeekBarChangeListener(seekBarListener);
    }

    private Song getSrcSong() {
        return AppServiceHolder.getInstance().getSrcSong();
    }

    void releaseHandler() {
        if (handler != null) {
            // Later attach or removal calls recreate the handler through ensureHandler.
            handler.destroy();
            handler = null;
        }
    }

    @Override
    public boolean isPlaying() {
        // The tag is first set by refreshPlayControl in initView, so it exists before any call; it
        // holds the last state passed to refreshPlayControl.
        return (boolean) playButton.getTag(R.id.tag_first);
    }

    @Override
    public boolean isPause() {
        return paused;
    }

    @Override
    public void setDuration(int totalTime) {
        // Resets the position too, so a new duration starts both the bar and the elapsed label at
        // zero.
        progressBar.setMax(totalTime);
        progressBar.setProgress(0);
        playTimeText.setText(StringUtils.formatTime(0));
        totalTimeText.setText(StringUtils.formatTime(totalTime));
    }

    @Override
    public void onPlayProgress(int progress) {
        // The lyric surface takes the raw milliseconds, while the bar and the label get whole
        // seconds: 65432 ms becomes progress 65, shown with formatTime(65).
        kscSurfaceView.refresh(progress);
        this.progress = progress / progressUnit;
        progressBar.setProgress(this.progress);
        //时间也要显示处理
        playTimeText.setText(StringUtils.formatTime(this.progress));
    }

    @Override
    public void onPlayComplete() {
        refreshPlayControl(false);
        // Rewinds the lyrics with isPlay true and clears the stored position, so replayProgress
        // skips replaying after completion.
        kscSurfaceView.seekTo(0, true);
        playTimeText.setText(StringUtils.formatTime(0));
        progressBar.setProgress(0);
        progress = 0;
    }

    @Override
    public void refreshPlayControl(boolean isPlaying) {
        logger.info("refreshPlayControl isPlaying = " + isPlaying);
        this.playButton.setTag(R.id.tag_first, isPlaying);
        this.playButton.setImageResource(isPlaying ? R.drawable.ui_mv_icon_suspend_nor : R.drawable.ui_mv_icon_play_nor);
    }

    @Override
    public void setPresenter(PlayControlPresenter presenter) {
        this.presenter = presenter;
        // Must run before any click or seek, since those paths dereference presenter.
        this.presenter.attachView(this);
    }

    public void setPlayControlEnable(boolean enable) {
        playButton.setEnabled(enable);
    }

    public void setIsViewOnPause(boolean pause) {
        // Only this setter and resetPlayback change paused, which isPause reports.
        this.paused = pause;
    }


    /**
     * 加载ksc文件的内容并显示歌词
     *
     * @param kscFilePath 歌词路径
     */
    public void showKsc(String kscFilePath) {
        String fileContent = KscParser.readKscContent(kscFilePath);
        logger.info("showKsc:" + kscFilePath);
        // Lyric text and clip times are loaded only when the source song's zp source is 0;
        // otherwise the surface is only made visible.
        if (getSrcSong().toNet().getZpSource() == 0) {
            // applyClipTime receives the KscLyricInfo from AsyncRunner.loadLyricInfo and sets the
            // record start time and clip window on the surface.
            AsyncRunner.loadLyricInfo(SaveAddMvPlayControlView.this::applyClipTime);
            kscSurfaceView.showKsc(fileContent, getSrcSong().toNet().getKscType());
        }
        if (kscSurfaceView.getVisibility() != VISIBLE) {
            kscSurfaceView.setVisibility(VISIBLE);
        }
    }

    private void applyClipTime(KscLyricInfo kscLyricInfo) {
        kscSurfaceView.setRecordStartTime(kscLyricInfo.getRecordStartTime());
        kscSurfaceView.setClipTime(kscLyricInfo.getClipStartTime(), kscLyricInfo.getClipEndTime());
    }

    /**
     * 通过Handler去除歌词控件
     */
    private void scheduleKscRemoval() {
        ensureHandler();
        // Clearing queued messages first drops a pending add, so only this removal runs.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);
    }

    /**
     * 视图去除回调
     */
    private static class WeakViewCallback implements KSCSurfaceView.DrawDoneCallback {
        /**
         * A weak reference lets the view be collected even if the surface still holds this
         * callback.
         */
        private WeakReference<SaveAddMvPlayControlView> viewRef;

        WeakViewCallback(SaveAddMvPlayControlView playControlView) {
            viewRef = new WeakReference<>(playControlView);
        }

        @Override
        public void onDone() {
            if (viewRef != null && viewRef.get() != null) {
                // Re-checks kscAttached, since attachKscView may have run between posting and the
                // draw finishing.
                if (!viewRef.get().kscAttached) {
                    viewRef.get().scheduleKscRemoval();
                }
            }
        }
    }

    public void detachKscView() {
        // The flag is set before posting, so both the draw-done callback and message 1 see the
        // detach.
        kscAttached = false;
        if (kscSurfaceView != null && kscSurfaceView.getParent() != null) {
            // Removal waits until the surface signals its draw is done, through WeakViewCallback.
            kscSurfaceView.postCallback(new WeakViewCallback(this));
        }
    }

    public void attachKscView() {
        ensureHandler();
        kscAttached = true;
        // Dropping pending messages cancels any queued removal before the add is posted.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(2);
    }

    public void seekKsc(int timeMs, boolean isPlay) {
        kscSurfaceView.seekTo(timeMs, isPlay);
    }

    public void stopPlayer() {
        // Calls playOrPause whatever the current state, so it toggles rather than always stopping.
        presenter.playOrPause();
    }

    public void resetPlayback() {
        // Order matters: tracking is false during togglePlay, so replayProgress does nothing now,
        // and it is set true afterwards so the next togglePlay replays the stored position.
        paused = true;
        tracking = false;
        if (isPlaying()) {
            togglePlay();
        }
        detachKscView();
        tracking = true;
    }
}
