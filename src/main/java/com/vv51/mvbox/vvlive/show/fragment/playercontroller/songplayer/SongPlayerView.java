/*
 * Implements a song-player control panel for a live show as a RelativeLayout that forwards button
 * clicks to a SongPlayerPresenter and redraws icons, the seek bar and the original-singer button
 * when the presenter calls back through SongPlayerContractView. The presenter arrives through
 * setPresenter after construction, and most click handlers call it directly. Dragging the seek bar
 * pauses automatic progress updates and moves a time bubble over the thumb. Releasing the bar asks
 * the presenter to seek, and refresh resumes 300 ms later. Most buttons share a 500 ms per-button
 * debounce driven by the stored click times.
 */
package com.vv51.mvbox.vvlive.show.fragment.playercontroller.songplayer;

import android.content.Context;
import android.graphics.Color;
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
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.music.song.LiveSong;

import el0.SongPlayerContractView;
import el0.SongPlayerPresenter;
import el0.PlayerState;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

import pk0.LrcPanel;

import statistics.EventTracker;

import events.EventBusManager;
import events.ShowEvent;

public class SongPlayerView extends RelativeLayout implements View.OnClickListener, SongPlayerContractView{

    private static final Logger LOGGER = Logger.create(SongPlayerView.class);

    private TextView lrcButton;                     //歌词按钮
    private TextView originalSingerButton;          //原唱按钮
    private CustomSeekBar seekBar;
    private ImageView playModelButton;              //切换播放模式的按钮
    private ImageView previousSongButton;           //上一首按钮
    private ImageView playButton;                  //播放按钮
    private ImageView nextSongButton;               //下一首按钮
    private ImageView stopButton;                   //停止按钮
    private TextView chooseSongButton;              //选歌按钮
    private LinearLayout progressContainer;     //进度条布局 控制显示隐藏
    private TextView currentTimeView;           //进度条显示时间
    private ImageView showLrcIcon;              //播放时的歌词按钮
    private ImageView soundEffectButton;    //声音效果设置

    /**
     * Filled from the provider factory at field initialisation and again in the one- and
     * two-argument constructors; only read for the live id in the choose-song tracking event.
     */
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    /**
     * Stays null until setPresenter is called; refreshButtonState, updateProgressPosition, the
     * play button and updateChannelButton check for null, the other click paths call it directly.
     */
    private SongPlayerPresenter presenter;

    /**
     * Cleared when the user starts dragging and set again 300 ms after release or by
     * setSeekBarCanRefreshProgress; while false, setCurrentProgress drops the presenter's updates
     * so the thumb stays where the user holds it.
     */
    private boolean seekBarCanRefresh = true;       //seekbar是否可以在播放时更新进度
    /**
     * Each of these holds the time of the last accepted click for one button; starting at 0 means
     * the first click always passes the 500 ms check.
     */
    private long lrcClickTime = 0;
    private long playModelClickTime  = 0;
    private long previousClickTime = 0;
    private long nextClickTime = 0;
    private long channelClickTime = 0;
    private long stopClickTime = 0;
    private long soundEffectClickTime = 0;
    private long lastUpdateTime = 0;
    /**
     * Layout leftMargin of the progress bubble as inflated, captured once so each drag position is
     * computed from the same base rather than from the last applied margin.
     */
    private int leftMarginBase;     //当前进度seekbar进度布局基本leftMargin值
    /**
     * Set by updateChannelButton to 2 when team voice is shown, 1 otherwise, or -1 when switching
     * is not allowed; the original-singer click passes it unchanged to switchAudioChannel.
     */
    private int audioChannelMode = 1; //点击原唱按钮时要切换到的声道模式，-1 表示不可切换
    private LrcPanel lrcPanel;

    /**
     * All constructors chain to the three-argument one, which inflates the layout and binds
     * listeners.
     */
    public SongPlayerView(Context context) {
        this(context, null);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    public SongPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    @Override
    public void setPresenter(SongPlayerPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * initViews must run before bindListeners, because binding dereferences the looked-up views
     * and reads the progress container's layout params.
     */
    public SongPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 根据当前播放状态刷新各按钮启用关闭状态
     */
    private void refreshButtonState(){
        LOGGER.info("initButtonIcon");
        // Before a presenter exists nothing is changed, so the icons keep whatever the inflated
        // layout gives them.
        if (presenter == null){
            return;
        }
        List<LiveSong> songs = presenter.getSongList();
        // A null or empty song list shows disabled previous/next and play/stop icons; one or more
        // songs restores the normal icons.
        if (songs == null || songs.size() == 0) {    //歌单中没有歌的时候  下一首 上一首按钮不可点击
            setNavigationState(Const.SongPlayerButtonState.STATE_DISABLE);
            setControlsEnabled(false);
        }else {
            setNavigationState(Const.SongPlayerButtonState.STATE_NORMAL);
            setControlsEnabled(true);
        }

    }

    private void initViews(Context context){
        // Inflating with this as root adds the layout's children directly into this view, so
        // findViewById below searches them.
        View.inflate(context, R.layout.live_song_player_view ,this);
        lrcButton = (TextView)findViewById(R.id.live_song_player_song_lrc_button); //歌词按钮
        originalSingerButton = (TextView)findViewById(R.id.live_song_player_original_singer_button);        // 切换原唱按钮

        seekBar = (CustomSeekBar) findViewById(R.id.live_song_player_seek_bar);                 //进度条
        // The bar starts disabled and only accepts drags once the presenter calls
        // setSeekBarEnabled(true).
        setSeekBarEnabled(false);

        playModelButton = (ImageView) findViewById(R.id.live_song_player_play_model_button);    //播放模式切换
        previousSongButton = (ImageView) findViewById(R.id.live_song_player_previous_song_button);       //上一首
        playButton = (ImageView) findViewById(R.id.live_song_player_play_button);                 //播放暂停按钮
        nextSongButton = (ImageView) findViewById(R.id.live_song_player_next_song_button);           //下一首
        stopButton = (ImageView)findViewById(R.id.live_song_player_stop_button);                        //停止按钮
        chooseSongButton = (TextView)findViewById(R.id.live_song_player_choose_song_button);          //点歌按钮

        progressContainer = (LinearLayout)findViewById(R.id.current_progress_container);
        currentTimeView = (TextView)findViewById(R.id.song_current_time);
        showLrcIcon = (ImageView)findViewById(R.id.live_song_player_show_lrc_icon);
        soundEffectButton = (ImageView)findViewById(R.id.live_song_player_sound_effect_button);

    }

    private void bindListeners(){
        //事件监听
        lrcButton.setOnClickListener(this);
        originalSingerButton.setOnClickListener(this);
        playModelButton.setOnClickListener(this);
        previousSongButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextSongButton.setOnClickListener(this);
        soundEffectButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        chooseSongButton.setOnClickListener(this);

        // Read here, before any drag has overwritten leftMargin in updateProgressPosition.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) progressContainer.getLayoutParams();
        leftMarginBase = containerParams.leftMargin;

        seekBar.setOnSeekBarChangeListener(new IPlayerSeekView.OnPlayerSeekListener() {
            // Kept as one instance so onStartTrackingTouch can remove exactly the callback that
            // onStopTrackingTouch posted.
            Runnable resumeProgressRefreshAction = () -> resumeProgressRefresh(SongPlayerView.this.seekBar);

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the bubble; progress set by setCurrentProgress does not
                // reposition it.
                if (fromUser) {
                    updateProgressPosition(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressContainer.setVisibility(View.VISIBLE);
                //用户拖动进度时 停止自动更新进度功能
                SongPlayerView.this.seekBar.removeCallbacks(resumeProgressRefreshAction);
                seekBarCanRefresh = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressContainer.setVisibility(View.INVISIBLE);
                if (presenter != null){
                    // Seeks to the released progress value, which is in the same units as the max
                    // set by setSeekBarMaxProgress.
                    presenter.seek(seekBar.getProgress());    //通知拖动结束 去Seek进度
                }
                // Refresh stays off for 300 ms after release, so presenter updates arriving in
                // that window do not pull the thumb back from the released position.
                SongPlayerView.this.seekBar.postDelayed(resumeProgressRefreshAction,300L);


            }

            // Re-enables progress refresh and posts ShowEvent 163 carrying the bar's current
            // progress to the event bus.
            private void resumeProgressRefresh(SeekBar seekBar){
                seekBarCanRefresh = true;
                EventBusManager.getInstance().post(new ShowEvent(163, seekBar.getProgress()));
            }
        });

    }

    /**
     * Centres the bubble over the thumb: with bar width 400, paddings 20 and 20, max 200, progress
     * 50 and bubble width 60, the track is 360, the thumb offset 0.25*360 = 90, and the margin 90
     * - 30 + leftMarginBase.
     */
    private void updateProgressPosition(SeekBar seekBar, int progress){

        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) progressContainer.getLayoutParams();
        //进度条总进度添加padding
        int seekbarPadding = this.seekBar.getPaddingRight();
        int progressWidth = this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - seekbarPadding;

        //根据拖动的位置和进度，来计算Bubble应该的Margin值
        int marginLeft = (int)(1.0f * progress / this.seekBar.getMax() * progressWidth) - progressContainer.getWidth() / 2 + leftMarginBase;
        // Without a presenter neither the time text nor the position is updated.
        if (presenter != null) {
            currentTimeView.setText(presenter.formatProgressTime(seekBar.getMax(), progress));
            // A margin that would push the bubble past this view's right edge is skipped, so the
            // bubble keeps its previous position.
            if (progressContainer.getWidth() + marginLeft < this.getWidth()) {
                //防止溢出parent
                containerParams.leftMargin = marginLeft;
                progressContainer.setLayoutParams(containerParams);
            }
        }
    }

    private void showLrcPanel(){
        // The panel is built once on the first lyric click and reused for later shows, keeping its
        // callback and selected style.
        if (lrcPanel == null){
            lrcPanel = new LrcPanel(presenter);
            lrcPanel.setCallback(new LrcPanel.Callback() {
                @Override
                public void onStyleSelected(int index) {
                    // The presenter and the panel are both told, so the panel's highlighted style
                    // matches what the presenter applies.
                    presenter.setLrcStyle(index);
                    lrcPanel.setSelectedStyle(index);
                }

                @Override
                public void onPlayToggle() {
                    //切换歌曲播放和暂停
                    togglePlayPause();
                    // Refreshed after toggling so the panel's play control reflects the new state.
                    lrcPanel.refreshPlayState();

                }

                @Override
                public void onAttributesChanged(float[] attrs) {
                    presenter.setLrcAttributes(attrs);
                }
            });
            // Called after the callback is attached, before the first show.
            lrcPanel.init();
        }
        lrcPanel.show(getContext());
    }

    private void openSongList(){
        // Posts ShowEvent 164 without opening a list itself; whatever subscribes to that event
        // reacts.
        EventBusManager.getInstance().post(new ShowEvent(164));
    }

    private void togglePlayPause() {
        // Only PlayerState.PLAYING leads to pause; any other state, including stopped, calls
        // resume.
        if (presenter.getPlayState() == PlayerState.PLAYING) {
            presenter.pause();
        } else {
            presenter.resume();
        }
    }

    @Override
    public void setControlsEnabled(boolean canClick) {
        LOGGER.info("changePlayState, canClick : " + canClick);
        // When enabled, the play icon is shown if no song is current or the presenter reports not
        // playing, and pause otherwise; when disabled, both icons take their disabled look
        // whatever the state.
        if (canClick) {
            if (presenter.getNowPlaySong() == null || !presenter.isPlaying()){
                //当前处理停止或暂停状态，显示播放按钮
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_nor);
            }else {
                //当前处理播放状态，显示暂停按钮
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_suspend_nor);
            }
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_nor);
        } else {
            //不可以点击的状态，统一显示播放按钮
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_dis);
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_dis);
        }
    }

    @Override
    public void showToast(String info) {
        ToastUtil2.show(info);
    }

    @Override
    public void refreshNavigationIcons(){
        LOGGER.info("updatePreviousAndNextIcon");
        // Recomputes the navigation and control icons from the presenter's current song list.
        refreshButtonState();
    }

    @Override
    public void setPlayMode(Const.SongPlayMode mode) {
        //通过列表播放
        if (mode == Const.SongPlayMode.SONG_PLAY_MODE_BY_ORDER) {
            playModelButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_listloop_nor);
        }else if (mode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING) {
            //单次
            playModelButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singlenoloop_nor);
        }else if (mode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_REPEATING){
            //单曲
            playModelButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singletunecirculation_nor);
        }
    }

    /**
     * 根据播放状态更新播放按钮图标
     * @param playState 播放状态
     */
    @Override
    public void setPlayState(int playState) {
        // A value of 1 shows the play icon and any other value shows pause; the stop icon is
        // always returned to its normal look.
        if (playState == 1) {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_nor);
        }else {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_suspend_nor);
        }

        stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_nor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LOGGER.info("onAttachedToWindow");

        // Runs on every attach, so icons match the song list even when the presenter was set
        // before the view entered a window.
        refreshButtonState();
    }

    @Override
    public void onClick(View v) {
        // Each button ignores clicks within 500 ms of its last accepted one.
        long currentTime = System.currentTimeMillis();

        // Buttons are matched by view id; each branch except play and choose-song applies the 500
        // ms debounce before calling the presenter.
        if (v.getId() == R.id.live_song_player_song_lrc_button){
            //歌词按钮
            if ((currentTime - lrcClickTime) > 500) {   //两次点击间隔大于500ms 才作为一次有效点击
                lrcClickTime = currentTime;
                showLrcPanel();
            }
        } else if (v.getId() == R.id.live_song_player_original_singer_button) {
            // 切换原唱按钮
            if ((currentTime - channelClickTime) > 500) {
                channelClickTime = currentTime;
                this.presenter.switchAudioChannel(audioChannelMode);
            }
        }else if (v.getId() == R.id.live_song_player_play_model_button) {
            if ((currentTime - playModelClickTime) > 500) {
                playModelClickTime = currentTime;
                this.presenter.switchPlayMode();
            }
        }else if (v.getId() == R.id.live_song_player_sound_effect_button){
            if ((currentTime - soundEffectClickTime) > 500) {
                soundEffectClickTime = currentTime;
                this.presenter.showSoundEffect();
            }
        }else if (v.getId() == R.id.live_song_player_previous_song_button) {
            if ((currentTime - previousClickTime) > 500) {
                previousClickTime = currentTime;
                this.presenter.playPrevious();
            }
        }else if (v.getId() == R.id.live_song_player_play_button) {
            // The play button has no debounce; every click reaches playOrPause.
            if (presenter != null) {
                presenter.playOrPause();
            }

        }else if (v.getId() == R.id.live_song_player_next_song_button) {
            if ((currentTime - nextClickTime) > 500) {
                nextClickTime = currentTime;
                this.presenter.playNext(true);
            }
        }else if (v.getId() == R.id.live_song_player_stop_button) {
            if ((currentTime - stopClickTime) > 500) {
                stopClickTime = currentTime;
                // stop is called before stopAudio on each accepted stop click.
                this.presenter.stop();
                this.presenter.stopAudio();
            }
        }else if (v.getId() == R.id.live_song_player_choose_song_button) {
            // No debounce here; every click posts the open-list event and reports a tracking event
            // with the current live id.
            openSongList();
            EventTracker.getInstance().chooseSongEvent().setLiveId(showMaster.getLiveId()).report();
        }
    }

    @Override
    public void setCurrentProgress(int currentProgress){
        // Updates arriving while refresh is off are discarded, not queued.
        if (seekBarCanRefresh){
            seekBar.setProgress(currentProgress);
        }
    }

    @Override
    public void setSeekBarCanRefreshProgress() {
        // Lets the presenter turn refresh back on directly, without waiting for the delayed resume
        // posted after a drag.
        this.seekBarCanRefresh = true;
    }

    @Override
    public void setSeekBarMaxProgress(int duration) {
        // Sets the range that progress and the bubble position are scaled against.
        seekBar.setMax(duration);
    }

    @Override
    public void setLrcIconVisible(boolean isBooking) {
        // INVISIBLE rather than GONE keeps the icon's space, so neighbouring views do not shift.
        showLrcIcon.setVisibility(isBooking ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     *
     * 更新伴奏通道按钮UI显示
     */
    @Override
    public void updateChannelButton(boolean isShowTeamVoice) {
        if (presenter == null){
            LOGGER.error("ChatRoom Song Player's SongPlayerPresenter is null");
            return;
        }
        // When switching is not allowed the mode becomes -1 and the button is greyed out; its
        // click listener stays attached, so later clicks still pass -1 to switchAudioChannel.
        if (!presenter.canSwitchChannel()) {
            LOGGER.info("can not switch channel");
            audioChannelMode = -1;   //无效模式
            originalSingerButton.setTextColor(ResourceUtil.getColor(R.color.color_ff757577));
            originalSingerButton.setBackgroundResource(R.drawable.chat_room_song_player_button_disabled_bg);
            return;
        }

        // Team voice shown gives mode 2 with red styling; otherwise mode 1 with white text.
        if (isShowTeamVoice) {
            audioChannelMode = 2;
            originalSingerButton.setTextColor(ResourceUtil.getColor(R.color.color_ffff4e46));
            originalSingerButton.setBackgroundResource(R.drawable.chat_room_song_player_button_red_border_bg);
        }else {
            audioChannelMode = 1;
            originalSingerButton.setTextColor(Color.WHITE);
            originalSingerButton.setBackgroundResource(R.drawable.chat_room_song_player_button_bg);
        }
    }

    @Override
    public void setNavigationState(Const.SongPlayerButtonState state){
        LOGGER.info("changePlayNextAndPreIcon" + state);
         //没有歌 两个按钮都不可以点击
        if (state == Const.SongPlayerButtonState.STATE_DISABLE){
            nextSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_dis);
            previousSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_dis);
        }else {
            nextSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_nor);
            previousSongButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_nor);
        }
    }

    @Override
    public void setSeekBarEnabled(boolean seekBarEnabled) {
        // Enabling or disabling only controls whether the user can drag; setCurrentProgress still
        // updates the bar either way.
        seekBar.setEnabled(seekBarEnabled);
    }
}
