/*
 * A player control bar that inflates a layout of time text, seek bar and buttons, sends each user
 * action to a SongPlayPresenter and redraws its icons when the presenter calls the PlayerView
 * methods. The presenter arrives through setPresenter after construction. Until then, clicks are
 * dropped by checkClickInterval and refreshState does nothing. Progress flows both ways. Presenter
 * updates reach the seek bar only while progressUpdateEnabled is true, and the drag listener
 * clears that flag on touch start and restores it 300 ms after the seek is sent. During a drag, a
 * floating time label follows the thumb. The seek bar starts disabled until
 * setSeekBarEnabled(true) is called.
 */
package com.vv51.mvbox.chatroom.show.fragment.playercontroller.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import events.SongStopEvent;

import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.selfview.CustomSeekBar;
import com.vv51.mvbox.selfview.player.IPlayerSeekView;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;

import com.vv51.mvbox.R;

import event.EventBus;

import logging.Logger;

import songplayer.PlayerView;
import songplayer.SongPlayPresenter;

public class VideoPlayerView extends RelativeLayout implements PlayerView, View.OnClickListener {
    private final Logger logger = Logger.of(getClass());
    private SongPlayPresenter presenter;
    /**
     * Time in ms of the last accepted click. Starting at 0 lets the first click pass the 500 ms
     * check.
     */
    private long lastClickTime = 0;

    private TextView currentTimeText;
    private CustomSeekBar progressSeekBar;
    private ImageView playModeButton,volumeButton,previousButton,playButton,nextButton,stopButton,chooseVideoButton;
    private TextView popupTimeText;
    private LinearLayout progressContainer;
    private PlayControlCallback volumeController;

    /**
     * Left margin of the popup container as laid out, read once in bindListeners. Each drag
     * position is computed from this base rather than from the margin left by the previous drag.
     */
    private int progressBaseMargin;
    /**
     * Shared between the drag listener and setCurrentProgress. It is false while the user drags
     * and for 300 ms after release.
     */
    private boolean progressUpdateEnabled = true;

    public VideoPlayerView(Context context){
        this(context,null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before bindListeners, because bindListeners dereferences the views it
     * looks up.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-syncs the icons with the presenter each time the view is attached. It does nothing if
        // no presenter has been set yet.
        refreshState();
    }

    private void refreshState(){
        if(presenter == null){
            return;
        }
        // Stopped draws previous/next and play/stop as disabled icons, otherwise as normal ones.
        // setPlayStopEnabled dereferences the presenter, so the null check above is required.
        if(presenter.isStopped()){
            setSongButtonState(Const.SongPlayerButtonState.STATE_DISABLE);
            setPlayStopEnabled(false);
        }else {
            setSongButtonState(Const.SongPlayerButtonState.STATE_NORMAL);
            setPlayStopEnabled(true);
        }
        updateVolumeIcon();
        updatePlayModeIcon(presenter.getPlayMode());
    }

    private void initViews(Context context) {
        // The layout is inflated with this view as root, so the findViewById lookups below find
        // its children directly.
        View.inflate(context, R.layout.chat_room_video_player_view,this);
        currentTimeText = (TextView) findViewById(R.id.chat_room_video_player_current_time);
        progressSeekBar = (CustomSeekBar) findViewById(R.id.chat_room_video_player_seek_bar);
        playModeButton= (ImageView) findViewById(R.id.chat_room_video_player_play_model_button);
        volumeButton = (ImageView) findViewById(R.id.chat_room_video_player_sound_volume_button);
        previousButton = (ImageView) findViewById(R.id.chat_room_video_player_previous_video_button);
        playButton = (ImageView) findViewById(R.id.chat_room_video_player_play_button);
        nextButton = (ImageView) findViewById(R.id.chat_room_video_player_next_video_button);
        stopButton = (ImageView) findViewById(R.id.chat_room_video_player_stop_button);
        chooseVideoButton = (ImageView) findViewById(R.id.chat_room_video_player_choose_video_button);
        progressContainer = (LinearLayout) findViewById(R.id.chat_room_video_current_progress_container);
        popupTimeText = (TextView) findViewById(R.id.video_current_time);
    }

    private void bindListeners() {
        playModeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        chooseVideoButton.setOnClickListener(this);

        // The cast to RelativeLayout.LayoutParams requires the container to sit inside a
        // RelativeLayout parent.
        progressBaseMargin = ((LayoutParams)progressContainer.getLayoutParams()).leftMargin;

        progressSeekBar.setOnSeekBarChangeListener(new IPlayerSeekView.OnPlayerSeekListener() {
            // A single Runnable instance lets removeCallbacks in onStartTrackingTouch cancel a
            // re-enable still pending from the previous drag.
            Runnable enableProgressUpdateAction = () -> enableProgressUpdate();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the popup. Programmatic setProgress calls from the
                // presenter leave it alone.
                if(fromUser) {
                    updateProgressPosition(seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressContainer.setVisibility(VISIBLE);
                // Without this cancel, a delayed re-enable from the last release could turn
                // presenter updates back on in the middle of a new drag.
                progressSeekBar.removeCallbacks(enableProgressUpdateAction);
                progressUpdateEnabled = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressContainer.setVisibility(INVISIBLE);
                if(presenter!=null) {
                    presenter.seek(seekBar.getProgress());
                }
                // resume progress updates only after the seek has had time to apply
                progressSeekBar.postDelayed(enableProgressUpdateAction, 300);
            }

            private void enableProgressUpdate() {
                progressUpdateEnabled = true;
            }
        });

        // Seeking stays off until the presenter enables it.
        setSeekBarEnabled(false);
    }

    /**
     * Moves the popup so it is centred over the thumb. The 1.0f forces float division; integer
     * division would give 0 for every progress below max. Example: bar width 600 with 20 padding
     * on each side gives a 560 track. Progress 50 of 200 gives 140, and with base margin 10 and
     * container width 80 the margin is 140 + 10 - 40 = 110. That margin is applied only if 80 +
     * 110 is less than this view's width; otherwise the popup keeps its last margin.
     */
    private void updateProgressPosition(SeekBar seekBar, int progress) {
        RelativeLayout.LayoutParams params = (LayoutParams) progressContainer.getLayoutParams();
        int max = progressSeekBar.getWidth() - progressSeekBar.getPaddingRight() - progressSeekBar.getPaddingLeft();
        int marginLeft = (int)(1.0f * progress / progressSeekBar.getMax() * max) + progressBaseMargin - progressContainer.getWidth() / 2;
        if (presenter != null) {
            popupTimeText.setText(formatProgressText(seekBar.getMax(), progress));
            if (progressContainer.getWidth() + marginLeft < getWidth()) {
                params.leftMargin = marginLeft;
                progressContainer.setLayoutParams(params);
            }
        }
    }

    @Override
    public void updateVolumeIcon() {
        if(presenter == null){
            return;
        }
        if(!presenter.isPlaying()){
            volumeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_thevolumeisnormal_dis);
        }else {
            if(presenter.getVolume() > 0) {
                volumeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_thevolumeisnormal_nor);
            }else{
                volumeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_mute_nor);
            }
        }
    }

    /**
     * Runs only from onClick, after checkClickInterval has ruled out a null presenter. The
     * controller is built once and reused. Its listener reads the presenter field at call time, so
     * it follows a later setPresenter. The max volume is refreshed on every show.
     */
    private void showVolumeDialog() {
        if(!presenter.isNetAvailable()){
            ToastUtil.showRes(R.string.http_network_failure);
            return;
        }
        if(volumeController == null) {
            volumeController = new PlayControlCallback(new PlayControlCallback.VolumeListener() {
                @Override
                public float getVolumePercent() {
                    float volume = presenter.getVolume();
                    logger.info("getVolumePercent current volume is %f", volume);
                    return volume;
                }

                @Override
                public void setVolume(float percent) {
                    presenter.setPlayerVolume(percent);
                    updateVolumeIcon();
                }
            });
        }
        volumeController.setMaxVolume(presenter.getMaxVolume());
        volumeController.show(getContext());
    }

    @Override
    public void updatePlayModeIcon(Const.SongPlayMode playMode) {
        if(playMode == Const.SongPlayMode.SONG_PLAY_MODE_BY_ORDER){
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_listloop_nor);
        }else if(playMode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_NO_REPEATING){
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singlenoloop_nor);
        }else if(playMode == Const.SongPlayMode.SONG_PLAY_MODE_SINGLE_REPEATING){
            playModeButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_singletunecirculation_nor);
        }
    }

    @Override
    public void onClick(View v) {
        // checkClickInterval also rejects a null presenter, which is why the branches below can
        // dereference it freely.
        if(!checkClickInterval()){
            return;
        }
        if(v.getId() == R.id.chat_room_video_player_play_model_button){
            // Of all the buttons, only play-mode and stop check the network before acting.
            if(!presenter.isNetAvailable()){
                ToastUtil.showRes(R.string.http_network_failure);
                return;
            }
            presenter.togglePlayMode();
        }else if(v.getId() == R.id.chat_room_video_player_sound_volume_button){
            // The volume dialog opens only while playing, which matches the disabled volume icon
            // shown when not playing.
            if(presenter.isPlaying()) {
                showVolumeDialog();
            }
        }else if(v.getId() == R.id.chat_room_video_player_previous_video_button){
            presenter.playPrevious();
            presenter.reportOperation(0);
        }else if(v.getId() == R.id.chat_room_video_player_play_button){
            presenter.togglePlay();
        }else if(v.getId() == R.id.chat_room_video_player_next_video_button){
            presenter.playNext(true);
            presenter.reportOperation(1);
        }else if(v.getId() == R.id.chat_room_video_player_stop_button){
            if(!presenter.isNetAvailable()){
                ToastUtil.showRes(R.string.http_network_failure);
                return;
            }
            presenter.stop();
            // Besides stopping through the presenter, a SongStopEvent is posted on the shared
            // EventBus for its subscribers.
            SongStopEvent event = new SongStopEvent(2);
            EventBus.getInstance().post(event);
            presenter.reportOperation(7);
        }else if(v.getId() == R.id.chat_room_video_player_choose_video_button){
            presenter.openVideoChooser();
        }
    }

    private boolean checkClickInterval(){
        if(presenter == null){
            logger.warn("presenter is null");
            return false;
        }
        // ignore clicks within 500 ms of the previous accepted one
        long clickTime = System.currentTimeMillis();
        // Example: a click accepted at 1000 ms means a click at 1400 is rejected and lastClickTime
        // stays 1000, so a click at 1500 passes. Rejected clicks never extend the window.
        if(clickTime - lastClickTime < 500) {
            return false;
        }
        lastClickTime = clickTime;
        return true;
    }

    private String formatProgressText(int max, int progress) {
        // Produces "progress/max", with both values formatted by StringUtils.formatTime.
        return StringUtils.formatTime(progress) + "/" + StringUtils.formatTime(max);
    }

    @Override
    public void setPlayStopEnabled(boolean enabled) {
        // When enabled, the pause icon shows only if the presenter is playing and not paused,
        // otherwise the play icon. When disabled, both buttons get their disabled icons.
        if(enabled){
            if(presenter.isPlaying() && !presenter.isPaused()){
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_suspend_nor);
            }else {
                playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_nor);
            }
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_nor);
        }else {
            playButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_play_dis);
            stopButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_termination_dis);
        }
    }

    @Override
    public void setSongButtonState(Const.SongPlayerButtonState state) {
        if(state == Const.SongPlayerButtonState.STATE_DISABLE){
            nextButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_dis);
            previousButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_dis);
        }else {
            nextButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_nextsong_nor);
            previousButton.setImageResource(R.drawable.ui_chatroom_chatroom_icon_lastsong_nor);
        }
    }

    @Override
    public void setPresenter(SongPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {

    }

    @Override
    public void setCurrentTimeText(String timeText) {
        currentTimeText.setText(timeText);
        // The time text is made visible on its first update.
        currentTimeText.setVisibility(VISIBLE);
    }

    @Override
    public void setCurrentProgress(long progress) {
        // Presenter updates are dropped during and just after a drag so the thumb is not pulled
        // away from where the user put it.
        if(progressUpdateEnabled) {
            progressSeekBar.setProgress((int) progress);
        }
    }

    @Override
    public void setSeekBarMaxProgress(int maxProgress) {
        logger.info("max progress is %d", maxProgress);
        progressSeekBar.setMax(maxProgress);
    }

    @Override
    public void setSeekBarEnabled(boolean enabled) {
        progressSeekBar.setEnabled(enabled);
    }
}
