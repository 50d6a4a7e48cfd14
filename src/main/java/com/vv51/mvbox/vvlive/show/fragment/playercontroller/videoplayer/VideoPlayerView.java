/*
 * A playback control bar for a live room. It sends button taps and seek-bar drags to a
 * PlayControlCallback presenter and shows the state the presenter pushes back through the
 * PlayerControlView setters. Nothing reacts until setPresenter has been called: shouldHandleClick
 * drops every click while the presenter is null, and it lets through at most one accepted click
 * per 500 ms. During a drag, a floating time label follows the thumb, and seekFollowing blocks
 * setCurrentProgress updates until 300 ms after release. Each time the view is attached,
 * updateControls redraws the buttons, the volume icon and the play-mode icon from the presenter's
 * state.
 */
package com.vv51.mvbox.vvlive.show.fragment.playercontroller.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.selfview.CustomSeekBar;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import playercontrol.PlayControlCallback;
import playercontrol.PlayerControlView;

import statistics.EventTracker;

import events.EventBusManager;
import events.SongStopEvent;

import logging.Logger;

public class VideoPlayerView extends RelativeLayout implements PlayerControlView, View.OnClickListener {
    private PlayControlCallback presenter;
    private TextView currentTimeView;
    private CustomSeekBar seekBar;
    private ImageView playModeButton;
    private ImageView volumeButton;
    private ImageView previousButton;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView stopButton;
    private TextView chooseVideoButton;
    private LinearLayout progressContainer;
    private TextView currentTimeText;
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    /**
     * Created on the first volume tap and reused for later taps.
     */
    private VolumePopup volumePopup;
    private final Logger logger = Logger.create(getClass());

    /**
     * Time in milliseconds of the last accepted click; the starting value of 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;
    private boolean seekFollowing = true;  // 进度条是否跟随播放进度更新，在 seek 到新位置后保持一个很短的间隔防止回弹
    /**
     * The label's left margin as set by the layout, captured once in initListeners and added to
     * every computed label position.
     */
    private int progressBaseMargin;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, because initListeners attaches listeners to the views it
        // finds.
        initViews(context);
        initListeners();
    }

    @Override
    public void onClick(View v) {
        // One gate for all buttons, so a fast double tap on next advances only once.
        if (!shouldHandleClick()) return;
        int id = v.getId();
        // Switching play mode needs the network; without it the user only gets a toast.
        if (id == R.id.live_video_player_play_model_button) {
            /** 歌曲播放模式。*/
            if (!presenter.isNetAvailable()) {
                ToastUtil2.showToast(R.string.http_network_failure);
                return;
            }
            presenter.switchPlayMode();
        } else if (id == R.id.live_video_player_sound_volume_button) {
            /** 声音大小。*/
            if (presenter.hasVideo()) {
                showVolumeDialog();
            }
        } else if (id == R.id.live_video_player_previous_video_button) {
            /** 播放上一首。*/
            presenter.playPrevious();
            presenter.getStats().clickPrevious().report();
        } else if (id == R.id.live_video_player_play_button) {
            /** 暂停/播放。*/
            presenter.togglePlay();
        } else if (id == R.id.live_video_player_next_video_button) {
            /** 播放下一首。*/
            presenter.playNext(true);
            presenter.getStats().clickNext().report();
        } else if (id == R.id.live_video_player_stop_button) {
            /** 终止歌曲播放。*/
            if (!presenter.hasVideo()) return;
            if (!presenter.isNetAvailable()) {
                ToastUtil2.showToast(R.string.http_network_failure);
                return;
            }
            presenter.getStats().clickStop().report();
            presenter.stop();
            SongStopEvent playStopEvent = new SongStopEvent(2);
            EventBusManager.getInstance().post(playStopEvent);
        } else if (id == R.id.live_video_player_choose_video_button) {
            /** 选择点播歌曲。*/
            presenter.chooseVideo();
            // The tracking event is tagged with the live id of the current room.
            EventTracker.getInstance().chooseVideoEvent().setLiveId(showMaster.getLiveId()).submit();
        }
    }

    private void initViews(Context context) {
        // Inflating with this view as the parent attaches the layout's children here, so the
        // findViewById calls below search them.
        inflate(context, R.layout.live_video_player_view, this);

        currentTimeView = findViewById(R.id.live_video_player_current_time);
        seekBar = findViewById(R.id.live_video_player_seek_bar);
        playModeButton = findViewById(R.id.live_video_player_play_model_button);
        volumeButton = findViewById(R.id.live_video_player_sound_volume_button);
        previousButton = findViewById(R.id.live_video_player_previous_video_button);
        playButton = findViewById(R.id.live_video_player_play_button);
        nextButton = findViewById(R.id.live_video_player_next_video_button);
        stopButton = findViewById(R.id.live_video_player_stop_button);
        chooseVideoButton = findViewById(R.id.live_video_player_choose_video_button);
        progressContainer = findViewById(R.id.live_video_current_progress_container);
        currentTimeText = findViewById(R.id.video_current_time);
    }

    private void initListeners() {
        playModeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        chooseVideoButton.setOnClickListener(this);

        // Read once, before any drag can change the margin; the cast matches
        // RelativeLayout.LayoutParams because this class extends RelativeLayout.
        progressBaseMargin = ((LayoutParams) progressContainer.getLayoutParams()).leftMargin;
        seekBar.setOnSeekBarChangeListener(new IPlayerSeekView.OnPlayerSeekListener() {
            // A single shared Runnable, so a new drag can cancel a restore that is still pending
            // by passing the same instance to removeCallbacks.
            Runnable restoreFollowingAction = () -> VideoPlayerView.this.seekFollowing = true;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the label; programmatic setProgress calls from
                // setCurrentProgress leave it alone.
                if (fromUser) {
                    updateProgressPosition(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressContainer.setVisibility(VISIBLE);
                // Cancels the restore left over from a previous drag; without this, following
                // could switch back on in the middle of this drag and playback ticks would move
                // the thumb.
                VideoPlayerView.this.seekBar.removeCallbacks(restoreFollowingAction);
                seekFollowing = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressContainer.setVisibility(INVISIBLE);
                // The label is hidden whatever happens, but the seek goes to the presenter only if
                // one is set.
                if (presenter != null) presenter.seek(seekBar.getProgress());
                /** 防止回弹，稍后才允许更新进度条*/
                VideoPlayerView.this.seekBar.postDelayed(restoreFollowingAction, 300);
            }
        });
        // Seeking stays off until setSeekEnabled(true) is called through the PlayerControlView
        // interface.
        setSeekEnabled(false);
    }

    /**
     * Centres the time label over the thumb. Example: seek bar 600 px wide with 20 px padding on
     * each side gives a working width of 560. Max 200000 and progress 50000 give an offset of 140.
     * With a 100 px label and a base margin of 10, the left margin is 140 - 50 + 10 = 100.
     */
    private void updateProgressPosition(SeekBar seekBar, int progress) {
        LayoutParams layoutParams = (LayoutParams) progressContainer.getLayoutParams();
        int right = seekBar.getPaddingRight();
        int left = seekBar.getPaddingLeft();
        int workingWidth = seekBar.getWidth() - left - right;
        // Float division keeps the fraction; integer division would give 0 for any progress below
        // max.
        float thumbOffset = (float) progress / (float) seekBar.getMax() * workingWidth;
        int progressLeft = (int) thumbOffset - progressContainer.getWidth() / 2 + progressBaseMargin;
        if (presenter != null) {
            currentTimeText.setText(formatProgressText(seekBar.getMax(), progress));
            /** 在可移动范围内更新进度条位置 */
            if (progressContainer.getWidth() + progressLeft < getWidth()) {
                layoutParams.leftMargin = progressLeft;
                progressContainer.setLayoutParams(layoutParams);
            }
        }
    }

    private void showVolumeDialog() {
        if (!presenter.isNetAvailable()) {
            ToastUtil2.showToast(R.string.http_network_failure);
            return;
        }
        if (volumePopup == null) {
            // Connects the popup to the presenter; the popup reads and writes volume only through
            // these three methods.
            volumePopup = new VolumePopup(new VolumePopup.VolumeControl() {
                @Override
                public float getVolume() {
                    // The value from enableVideoWindow is treated as the current volume here and
                    // in updateVolumeIcon.
                    float volume = presenter.enableVideoWindow();
                    logger.info("getVolumePercent current volume is %f", volume);
                    return volume;
                }

                @Override
                public int getVolumeLevel() {
                    // Reports level 0 when no presenter is set.
                    return presenter == null ? 0 : presenter.getVolumeLevel();
                }

                @Override
                public void setVolume(float volume) {
                    presenter.setVolume(volume);
                    // The icon is refreshed after each change, so switching between mute and
                    // normal shows at once.
                    updateVolumeIcon();
                }
            });
        }
        volumePopup.show(getContext());
    }

    private boolean shouldHandleClick() {
        if (presenter == null) {
            logger.error("presenter is null");
            return false;
        }
        // Dropped clicks don't move lastClickTime. Example: a click at 1000 is accepted, one at
        // 1400 is dropped, and one at 1600 is accepted because 600 ≥ 500.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) return false;
        lastClickTime = currentTime;
        return true;
    }

    private String formatProgressText(int max, int progress) {
        // Both numbers are in the seek bar's units, as set through setSeekBarMaxProgress and
        // setCurrentProgress.
        return StringUtils.formatTime(progress) + "/" + StringUtils.formatTime(max);
    }

    @Override
    public void setPresenter(PlayControlCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPlayButtonState(boolean isPlaying) {
        // The flag selects enabled or disabled icons rather than the actual play state. When
        // enabled, the pause icon shows only if a video is loaded and not paused; otherwise the
        // play icon shows. This method needs a non-null presenter.
        if (isPlaying) {
            if (presenter.hasVideo() && !presenter.isPaused()) {
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_suspend_nor);
            } else {
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_nor);
            }
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_nor);
        } else {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_dis);
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_dis);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil2.showToast(message);
    }

    @Override
    public void setCurrentTimeText(String timeStamp) {
        // The time view also becomes visible here, on the first update.
        currentTimeView.setText(timeStamp);
        currentTimeView.setVisibility(VISIBLE);
    }

    @Override
    public void clearState() {

    }

    @Override
    public void updateVolumeIcon() {
        // With no presenter the icon is left as it is. With no video, the disabled volume icon is
        // shown whatever the level.
        if (presenter == null) return;
        if (!presenter.hasVideo()) {
            volumeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_thevolumeisnormal_dis);
            return;
        }
        if (presenter.enableVideoWindow() > 0) {
            volumeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_thevolumeisnormal_nor);
        } else {
            volumeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_mute_nor);
        }
    }

    @Override
    public void setPlayModeIcon(Const.SongPlayMode playMode) {
        // A play mode not listed here leaves the current icon unchanged.
        if (playMode == Const.SongPlayMode.SONG_PLAY_MODE_BY_ORDER) {
            // 顺序播放
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_listloop_nor);
        } else if (playMode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING) {
            // 单曲不循环
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singlenoloop_nor);
        } else if (playMode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_REPEATING) {
            // 单曲循环
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singletunecirculation_nor);
        }
    }

    @Override
    public void setSeekEnabled(boolean enable) {
        seekBar.setEnabled(enable);
    }

    @Override
    public void setSeekBarMaxProgress(int max) {
        logger.info("max progress is %d", max);
        // SeekBar clamps progress to 0..max, so later setCurrentProgress values depend on this
        // being set first.
        seekBar.setMax(max);
    }

    @Override
    public void setButtonState(Const.SongPlayerButtonState state) {
        // Only STATE_DISABLE gives the disabled icons; every other state gives the normal ones.
        if (state == Const.SongPlayerButtonState.STATE_DISABLE) {
            nextButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_dis);
            previousButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_dis);
        } else {
            nextButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_nor);
            previousButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_nor);
        }
    }

    @Override
    public void setCurrentProgress(long currentProgress) {
        // Ticks are dropped while the user drags and for 300 ms after release; the long value is
        // narrowed to int.
        if (seekFollowing) {
            seekBar.setProgress((int) currentProgress);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redrawing on every attach keeps a re-added view in line with the presenter, provided
        // setPresenter was called before attachment.
        updateControls();
    }

    private void updateControls() {
        if (presenter == null) return;
        // When controls are disabled, every button gets its disabled icon; otherwise the normal
        // icons are restored and setPlayButtonState picks play or pause.
        if (presenter.isControlDisabled()) {
            setButtonState(Const.SongPlayerButtonState.STATE_DISABLE);
            setPlayButtonState(false);
        } else {
            setButtonState(Const.SongPlayerButtonState.STATE_NORMAL);
            setPlayButtonState(true);
        }
        updateVolumeIcon();
        setPlayModeIcon(presenter.getPlayMode());
    }
}
