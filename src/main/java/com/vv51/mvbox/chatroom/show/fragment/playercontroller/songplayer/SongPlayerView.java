/*
 * A chat-room song player control bar that inflates its own layout, forwards button clicks and
 * seek-bar drags to a SongPlayerContract presenter, and receives icon, progress and seek-range
 * updates back through the SongPlayerContract2 setters. Most buttons share one pattern: a
 * per-button timestamp drops repeat clicks that come within 500 ms, and then a presenter call
 * runs. While the user drags the seek bar, a floating time label follows the thumb and presenter
 * progress updates are held back. On release the view may cancel recording, seeks, and after 300
 * ms lets progress updates through again and posts an event. setPresenter must run before most
 * clicks or drags, since those paths use the presenter directly.
 */
package com.vv51.mvbox.chatroom.show.fragment.playercontroller.songplayer;

import ag.ChorusPanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.CustomSeekBar;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.R;

import im.ReviewUtils;

import java.util.List;

import event.EventBus;
import event.EventMessage;

import songplayer.SongPlayerContract;
import songplayer.SongPlayerContract2;

import logging.Logger;

public class SongPlayerView extends RelativeLayout implements View.OnClickListener, SongPlayerContract2 {

    private static final Logger logger = Logger.getLogger(SongPlayerView.class);

    /**
     * Assigned only in setPresenter; most onClick branches, cancelRecordForSeek and
     * syncSeekBarWithSong call it without a null check, so it must be set before they run.
     */
    private SongPlayerContract presenter;
    /**
     * Passed unchanged to switchAudioChannel on the original-singer click; setOriginalSingerState
     * sets it to -1, 2 or 1, and until that runs it stays 1.
     */
    private int audioChannel = 1;

    private ImageView songLrcButton;
    private ImageView intonationButton;
    private ImageView originalSingerButton;
    private CustomSeekBar seekBar;
    private ImageView playModeButton;
    private ImageView soundEffectButton;
    private ImageView previousSongButton;
    private ImageView playButton;
    private ImageView nextSongButton;
    private ImageView stopButton;
    private ImageView chooseSongButton;
    private LinearLayout currentProgressContainer;
    private TextView currentTimeText;
    private ChorusPanel chorusPanel;

    /**
     * Base offset for the floating time label, so each drag computes a margin from the layout's
     * own start margin instead of adding to the last computed one.
     */
    private int initialMarginStart;

    /**
     * Per-button times of the last accepted click for the 500 ms debounce in onClick; separate
     * fields keep a click on one button from blocking another, and the zero start lets the first
     * click through.
     */
    private long lastLrcClickTime = 0L;
    private long lastPlayModeClickTime = 0L;
    private long lastPreviousClickTime = 0L;
    private long lastNextClickTime = 0L;
    private long lastAudioChannelClickTime = 0L;
    private long lastStopClickTime = 0L;
    private long lastIntonationClickTime = 0L;
    private long lastSoundEffectClickTime = 0L;

    /**
     * False while the thumb is being dragged so setCurrentProgress does not move it under the
     * finger; it becomes true again 300 ms after release or through setSeekBarCanRefreshProgress.
     */
    private boolean canRefreshProgress = true;

    public SongPlayerView(Context context) {
        this(context, null);
    }

    public SongPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must come before setListeners, because the listeners and the margin read are taken
     * from the inflated child views.
     */
    public SongPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setListeners();
    }

    /**
     * Runs only if the presenter is recording, a song is playing, and KShowMaster reports neither
     * a shown drag notice nor exit-suspend. In that case it cancels the recording, shows a toast,
     * stores the mic record switch as off, and marks the notice shown with suspend state 2.
     */
    private void cancelRecordForSeek() {
        if (!presenter.isRecording()) {
            return;
        }
        if (!isSongPlaying()) {
            return;
        }
        KShowMaster kShowMaster = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(KShowMaster.class);
        if (kShowMaster.hasShowDragProgress() || kShowMaster.isExitSuspendRecord()) {
            return;
        }
        presenter.cancelRecord();
        ToastUtil2.show(R.string.seek_progress_cancel_record);
        saveMicRecordSwitch(false);
        kShowMaster.setHasShowDragProgress(true);
        kShowMaster.setSuspendRecordState(2);
    }

    /**
     * Flips the presenter's toggle; the chorus panel calls it and then redraws its own toggle from
     * the new state.
     */
    private void togglePlayback() {
        if (presenter.isToggleOn()) {
            presenter.turnToggleOff();
        } else {
            presenter.turnToggleOn();
        }
    }

    /**
     * The local copy lets a null presenter end the refresh early. A null or empty playlist greys
     * out previous/next and play/stop; otherwise they get normal icons.
     */
    private void refreshPlayerState() {
        SongPlayerContract presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        List<Song> playlist = presenter.getPlayList();
        if (playlist == null || playlist.size() == 0) {
            setNextPreviousState(Const.SongPlayerButtonState.STATE_DISABLE);
            setPlayButtonsEnabled(false);
        } else {
            setNextPreviousState(Const.SongPlayerButtonState.STATE_NORMAL);
            setPlayButtonsEnabled(true);
        }
        // Reads the intonation icon state from the presenter. The seek range is reset to the
        // prepared duration only while something is playing.
        setIntonationState(this.presenter.getPlayIcon());
        if (this.presenter.isPlaying()) {
            setSeekBarMaxProgress((int) this.presenter.getPrepareDuration());
        }
    }

    private void initViews(Context context) {
        // Inflates the layout into this view, so the findViewById calls below search its children.
        inflate(context, R.layout.chat_room_song_player_view, this);

        songLrcButton = (ImageView) findViewById(R.id.chat_room_song_player_song_lrc_button);
        intonationButton = (ImageView) findViewById(R.id.chat_room_song_player_intonation_button);
        originalSingerButton = (ImageView) findViewById(R.id.chat_room_song_player_original_singer_button);
        seekBar = (CustomSeekBar) findViewById(R.id.chat_room_song_player_seek_bar);
        // The seek bar starts disabled; syncSeekBarWithSong or setSeekBarEnabled turns it on once
        // there is a song.
        setSeekBarEnabled(false);
        playModeButton = (ImageView) findViewById(R.id.chat_room_song_player_play_model_button);
        soundEffectButton = (ImageView) findViewById(R.id.chat_room_song_player_sound_effect_button);
        previousSongButton = (ImageView) findViewById(R.id.chat_room_song_player_previous_song_button);
        playButton = (ImageView) findViewById(R.id.chat_room_song_player_play_button);
        nextSongButton = (ImageView) findViewById(R.id.chat_room_song_player_next_song_button);
        stopButton = (ImageView) findViewById(R.id.chat_room_song_player_stop_button);
        chooseSongButton = (ImageView) findViewById(R.id.chat_room_song_player_choose_song_button);
        currentProgressContainer = (LinearLayout) findViewById(R.id.current_progress_container);
        currentTimeText = (TextView) findViewById(R.id.song_current_time);
        // The choose-song button is removed from the layout entirely (GONE, not INVISIBLE) while
        // ReviewUtils reports review mode.
        chooseSongButton.setVisibility(ReviewUtils.isInReview() ? GONE : VISIBLE);
    }

    /**
     * Null-safe check that needs a presenter, a current song and an active playing state.
     */
    private boolean isSongPlaying() {
        return presenter != null
                && presenter.getNowPlaySong() != null
                && presenter.isPlaying();
    }

    /**
     * Writes to a private SharedPreferences file; apply() commits in memory at once and writes to
     * disk in the background.
     */
    private void saveMicRecordSwitch(boolean isSwitchOn) {
        SharedPreferences.Editor edit = VVApplication.getApplicationLike()
                .getSharedPreferences("kroom_mic_record_switch", Context.MODE_PRIVATE)
                .edit();
        edit.putBoolean("kroom_mic_record_switch_status", isSwitchOn);
        edit.apply();
    }

    private void setListeners() {
        songLrcButton.setOnClickListener(this);
        intonationButton.setOnClickListener(this);
        originalSingerButton.setOnClickListener(this);
        playModeButton.setOnClickListener(this);
        soundEffectButton.setOnClickListener(this);
        previousSongButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextSongButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        chooseSongButton.setOnClickListener(this);
        // 记录最初的 marginStart
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) currentProgressContainer.getLayoutParams();
        initialMarginStart = containerParams.getMarginStart();
        seekBar.setOnSeekBarChangeListener(new IPlayerSeekView.OnPlayerSeekListener() {
            // Run 300 ms after a drag ends: it lets progress updates through again and posts event
            // 133 with the seek bar's progress at that moment.
            Runnable refreshProgressAction = new Runnable() {
                @Override
                public void run() {
                    canRefreshProgress = true;
                    EventBus.getInstance().post(new EventMessage(133, SongPlayerView.this.seekBar.getProgress()));
                }
            };

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the time label; programmatic setProgress calls from
                // setCurrentProgress leave it in place.
                if (fromUser) {
                    updateTimeTextPosition(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                SongPlayerView.this.currentProgressContainer.setVisibility(View.VISIBLE);
                // Drops any pending action from an earlier release, so grabbing the thumb again
                // within 300 ms keeps progress updates blocked.
                SongPlayerView.this.seekBar.removeCallbacks(refreshProgressAction);
                canRefreshProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SongPlayerView.this.currentProgressContainer.setVisibility(View.INVISIBLE);
                if (SongPlayerView.this.presenter != null) {
                    // Recording may be cancelled before the seek is sent, so the seek does not
                    // happen while that recording is still going.
                    cancelRecordForSeek();
                    int progress = seekBar.getProgress();
                    SongPlayerView.this.presenter.seek(progress);
                }
                SongPlayerView.this.seekBar.postDelayed(refreshProgressAction, 300);
            }
        });
        seekBar.setOnDispatchTouchEventListener(new CustomSeekBar.OnDispatchTouchEventListener() {
            @Override
            public boolean onPreDispatchTouchEvent(MotionEvent event) {
                // Returns true while chorus state is 1 or 2, or while the presenter reports
                // stopped, and false otherwise, including with no presenter. The toast fires only
                // on ACTION_DOWN, so one drag shows it once.
                if (presenter != null && presenter.isChorusPlaying() == 1) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ToastUtil.show(ResourceUtil.getString(R.string.is_chorusing_cannot_operate));
                    }
                    return true;
                }
                if (presenter != null && presenter.isChorusPlaying() == 2) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ToastUtil.show(ResourceUtil.getString(R.string.is_chorusing_cannot_operate));
                    }
                    return true;
                }

                return presenter != null && presenter.isStopped();
            }
        });
    }

    /**
     * Places the label centred over the thumb. Example: width 600, paddings 20 and 20, giving 560
     * usable; max 200 and progress 50 give 140 px; a container 80 wide and an initial margin of 16
     * give 140 - 40 + 16 = 116.
     */
    private void updateTimeTextPosition(SeekBar seekBar, int progress) {
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) currentProgressContainer.getLayoutParams();
        // 计算滑块位置
        int paddingEnd = this.seekBar.getPaddingEnd();
        int paddingStart = this.seekBar.getPaddingStart();
        int effectiveWidth = this.seekBar.getWidth() - paddingStart - paddingEnd;
        // 计算滑块中心位置（像素）
        int progressSize = (int) ((progress / (float) this.seekBar.getMax()) * effectiveWidth);
        // 调整 container 的 marginStart
        int marginStart = progressSize - currentProgressContainer.getWidth() / 2 + initialMarginStart;
        if (presenter != null) {
            // The text is updated on every call, but the margin is applied only if the label's
            // right edge stays inside this view. Otherwise the label keeps its last position.
            currentTimeText.setText(presenter.formatTime(seekBar.getMax(), progress));
            if (currentProgressContainer.getWidth() + marginStart < getWidth()) { // 防止 TextView 划出视线
                containerParams.setMarginStart(marginStart);
                currentProgressContainer.setLayoutParams(containerParams);
            }
        }
    }

    private void showChorusPanel() {
        // The panel is created once and reused; its listener sends each change to the presenter
        // first and then updates the panel.
        if (chorusPanel == null) {
            chorusPanel = new ChorusPanel(presenter);
            chorusPanel.setListener(new ChorusPanel.Listener() {
                @Override
                public void onStateSelected(int state) {
                    presenter.selectState(state);
                    chorusPanel.updateState(state);
                }

                @Override
                public void onToggleClicked() {
                    togglePlayback();
                    chorusPanel.refreshToggle();
                }

                @Override
                public void onWeightsChanged(float[] weights) {
                    presenter.setWeights(weights);
                }
            });
        }
        // The toggle is copied from the presenter on every show, since it may have changed while
        // the panel was hidden.
        chorusPanel.setToggleOn(presenter.isToggleOn());
        chorusPanel.show(getContext());
    }

    private void openSongChooser() {
        EventBus.getInstance().post(new EventMessage(151));
    }

    /**
     * Needs a non-null presenter. The range and enabled state change only when there is a current
     * song; otherwise the bar keeps its earlier state.
     */
    private void syncSeekBarWithSong() {
        if (presenter.getNowPlaySong() != null) {
            seekBar.setMax((int) presenter.getPrepareDuration());
            seekBar.setEnabled(true); // 启用进度条
        }
    }

    @Override
    public void setPlayButtonsEnabled(boolean enable) {
        if (enable) {
            // When enabled, the play button shows play if there is no song or nothing is playing,
            // and pause otherwise; the stop icon follows the same enabled flag.
            if (presenter.getNowPlaySong() == null || !presenter.isPlaying()) {
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_nor);
            } else {
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_suspend_nor);
            }
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_nor);
        } else {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_dis);
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_dis);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil2.showText(text);
    }

    @Override
    public void setNextPreviousState(Const.SongPlayerButtonState state) {
        // Any state other than STATE_DISABLE gets the normal icons.
        if (state == Const.SongPlayerButtonState.STATE_DISABLE) {
            nextSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_dis);
            previousSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_dis);
        } else {
            nextSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_nor);
            previousSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_nor);
        }
    }

    @Override
    public void setPlayModeIcon(Const.SongPlayMode mode) {
        // A mode not listed here leaves the current icon unchanged.
        if (mode == Const.SongPlayMode.SONG_PLAY_MODE_BY_ORDER) {
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_listloop_nor);
        } else if (mode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING) {
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singlenoloop_nor);
        } else if (mode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_REPEATING) {
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singletunecirculation_nor);
        }
    }

    public Context getContxt() {
        return getContext();
    }

    @Override
    public void setPlayStateIcon(int state) {
        // State 1 shows the play icon and any other value shows pause; either way the stop button
        // returns to its normal icon.
        if (state == 1) {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_nor);
        } else {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_suspend_nor);
        }
        stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_nor);
    }

    @Override
    public void setIntonationState(int state) {
        // State 1 shows the disabled icon if MIDI is disabled or playback is stopped, and the
        // normal icon otherwise; any other state shows the selected icon.
        if (state == 1) {
            if (presenter != null && (presenter.isMidiDisabled() || presenter.isStopped())) {
                intonationButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_intonation_dis_vvcompr);
            } else {
                intonationButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_intonation_nor_vvcompr);
            }
        } else {
            intonationButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_intonation_sel_vvcompr);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-reads presenter state each time the view is attached, since setter calls may have
        // been missed while it was detached.
        refreshPlayerState();
    }

    @Override
    public void onClick(View v) {
        // Debounce example: an accepted click at 1000 ms means a click at 1400 is ignored (400 is
        // not above 500), and one at 1501 passes. Ignored clicks do not move the stored time.
        long timeMillis = System.currentTimeMillis();
        int id = v.getId();

        if (id == R.id.chat_room_song_player_song_lrc_button) {
            if (timeMillis - lastLrcClickTime > 500) {
                lastLrcClickTime = timeMillis;
                showChorusPanel();
            }

        } else if (id == R.id.chat_room_song_player_intonation_button) {
            if (timeMillis - lastIntonationClickTime > 500) {
                lastIntonationClickTime = timeMillis;
                presenter.clickIntonationButton();
            }

        } else if (id == R.id.chat_room_song_player_original_singer_button) {
            if (timeMillis - lastAudioChannelClickTime > 500) {
                lastAudioChannelClickTime = timeMillis;
                presenter.switchAudioChannel(audioChannel);
            }
        } else if (id == R.id.chat_room_song_player_play_model_button) {
            if (timeMillis - lastPlayModeClickTime > 500) {
                lastPlayModeClickTime = timeMillis;
                presenter.switchPlayMode();
            }
        } else if (id == R.id.chat_room_song_player_sound_effect_button) {
            if (timeMillis - lastSoundEffectClickTime > 500) {
                lastSoundEffectClickTime = timeMillis;
                presenter.showMicControlEffectDialog();
            }
        } else if (id == R.id.chat_room_song_player_previous_song_button) {
            if (timeMillis - lastPreviousClickTime > 500) {
                lastPreviousClickTime = timeMillis;
                // Whether a song is playing now is passed along with the request for the previous
                // song; the report codes 0, 1 and 7 tell previous, next and stop apart.
                presenter.playPrevious(isSongPlaying());
                presenter.reportClickPlay(0);
            }
        } else if (id == R.id.chat_room_song_player_play_button) {
            // Play/pause has no debounce and is the only presenter branch here that checks for
            // null.
            if (presenter != null) {
                presenter.clickPauseOrResume();
            }
        } else if (id == R.id.chat_room_song_player_next_song_button) {
            if (timeMillis - lastNextClickTime > 500) {
                lastNextClickTime = timeMillis;
                presenter.playNext(isSongPlaying(), true);
                presenter.reportClickPlay(1);
            }
        } else if (id == R.id.chat_room_song_player_stop_button) {
            if (timeMillis - lastStopClickTime > 500) {
                lastStopClickTime = timeMillis;
                presenter.stop();
                presenter.reportClickPlay(7);
            }
        } else if (id == R.id.chat_room_song_player_choose_song_button) {
            openSongChooser();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setCurrentProgress(int progress) {
        // Values that come while the user is dragging are dropped, not queued; the next call after
        // refresh is allowed again sets the bar.
        if (canRefreshProgress) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void setSeekBarCanRefreshProgress() {
        // Lets the presenter end the drag block without waiting for the 300 ms action.
        canRefreshProgress = true;
    }

    @Override
    public void setSeekBarMaxProgress(int maxProgress) {
        seekBar.setMax(maxProgress);
    }

    @Override
    public void setLyricsForbiddenIcon(boolean isLyricForbidden) {
        songLrcButton.setImageResource(isLyricForbidden ? R.drawable.ui_chatroom_chatroom_icon_forbiddenlyrics_nor_vvcompr :
                R.drawable.ui_chatroom_chatroom_icon_lyric_nor_vvcompr);
    }

    @Override
    public void setOriginalSingerState(boolean isSongHasLrc) {
        if (presenter == null) {
            logger.error("ChatRoom Song Player's SongPlayerPresenter is null");
            return;
        }
        if (!presenter.hasOriginalTrack()) {
            audioChannel = -1;
            originalSingerButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_original_dis_vvcompr);
        } else {
            if (isSongHasLrc) {
                audioChannel = 2;
                originalSingerButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_original_sel_vvcompr);
            } else {
                audioChannel = 1;
                originalSingerButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_original_nor_vvcompr);
            }
        }
    }

    @Override
    public void setSeekBarEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    @Override
    public void setPresenter(SongPlayerContract songPlayerPresenter) {
        // The seek bar is synced right after assignment, so a song already loaded gets its range
        // and an enabled bar.
        presenter = songPlayerPresenter;
        syncSeekBarWithSong();
    }
}
