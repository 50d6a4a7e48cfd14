/*
 * Player panel that switches between a song player and a video player and forwards close and
 * collapse taps to a ChorusRoomView presenter. setPresenter must run before any tab or button is
 * used. It applies the presenter's show type, wires each child view to its presenter in both
 * directions and attaches this view. Show type 1 shows the song player and 2 the video player; 3
 * shows the song player with the audio/video tabs hidden. Closing posts a SongStopEvent on the
 * EventBus.
 */
package com.vv51.mvbox.chatroom.show.fragment.playercontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import events.SongStopEvent;

import com.vv51.mvbox.chatroom.show.fragment.playercontroller.songplayer.SongPlayerView;
import com.vv51.mvbox.chatroom.show.fragment.playercontroller.videoplayer.VideoPlayerView;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import chorusroom.ChorusRoomView;
import chorusroom.ChorusRoomViewContract;

import event.EventBus;

import songplayer.SongPlayerContract;

public class PlayerControllerView extends LinearLayout implements ChorusRoomViewContract, View.OnClickListener {

    private ChorusRoomView presenter;
    private SongPlayerContract songPlayerPresenter;

    private RadioGroup typeGroup;
    private RadioButton audioButton;
    private RadioButton videoButton;

    private SongPlayerView songPlayerView;
    private VideoPlayerView videoPlayerView;

    private ImageView closeButton;
    private ImageView packUpButton;


    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here; initView must find the views before bindListeners
     * registers on them.
     */
    public PlayerControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindListeners();
    }

    private void collapse(){
        if(presenter != null){
            resetPlayback();
            presenter.collapsePlayer();
        }
    }

    /**
     * Callers check presenter for null first; the player is cleared, set to state 0 and then
     * refreshed, in that order.
     */
    private void resetPlayback(){
        presenter.clearPlayer();
        presenter.setPlayerState(0);
        presenter.refreshPlayer();
    }

    private void bindListeners(){
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This needs presenter to be set; check() in updateShowType can fire this
                // listener, which is why setPresenter assigns the field first.
                if(checkedId == R.id.player_play_type_audio_button){
                    presenter.setShowType(1);
                    songPlayerView.setVisibility(VISIBLE);
                    videoPlayerView.setVisibility(GONE);
                    audioButton.setTextColor(ResourceUtil.getColor(R.color.white));
                    videoButton.setTextColor(ResourceUtil.getColor(R.color.gray_cccccc));
                }else if(checkedId == R.id.player_play_type_video_button){
                    presenter.setShowType(2);
                    songPlayerView.setVisibility(GONE);
                    videoPlayerView.setVisibility(VISIBLE);
                    audioButton.setTextColor(ResourceUtil.getColor(R.color.gray_cccccc));
                    videoButton.setTextColor(ResourceUtil.getColor(R.color.white));

                }
            }
        });
        closeButton.setOnClickListener(this);
        packUpButton.setOnClickListener(this);
    }

    private void initView(Context context){
        inflate(context, R.layout.player_view_popup_window_layout, this);
        typeGroup = findViewById(R.id.player_play_type_radio_group);
        audioButton = findViewById(R.id.player_play_type_audio_button);
        videoButton = findViewById(R.id.player_play_type_video_button);

        songPlayerView = findViewById(R.id.chat_room_song_player_view);
        videoPlayerView = findViewById(R.id.chat_room_video_player_view);

        closeButton = findViewById(R.id.player_close_player_button);
        packUpButton = findViewById(R.id.player_pack_up_player_button);
    }

    private void closePlayer(){
        if(presenter != null){
            SongPlayerContract songPlayerContract = presenter.getSongPlayerPresenter();
            // When isChorusPlaying returns -1, the player is closed and reset; any other value
            // only stops the song player and leaves the panel state as it is.
            if(songPlayerContract.isChorusPlaying() == -1){
                presenter.closePlayer();
                resetPlayback();
            }else{
                songPlayerContract.stop();
            }
            //发送歌曲停止事件
            SongStopEvent event = new SongStopEvent(1);
            EventBus.getInstance().post(event);
        }
    }

    private int getPlayTypeButtonId(int type){
        // Type 2 maps to the video tab; every other value, including 3, maps to the audio tab.
        return type == 2 ? R.id.player_play_type_video_button : R.id.player_play_type_audio_button;
    }

    @Override
    public void setPresenter(ChorusRoomView presenter) {
        // Assigned before updateShowType because checking a tab fires the listener, which calls
        // presenter.setShowType.
        this.presenter = presenter;

        updateShowType(presenter.getShowType());

        // Each child gets its presenter and each presenter gets its view, so the two sides can
        // call each other.
        songPlayerView.setPresenter(presenter.getSongPlayerPresenter());
        presenter.getSongPlayerPresenter().setView(songPlayerView);

        videoPlayerView.setPresenter(presenter.getVideoPlayerPresenter());
        presenter.getVideoPlayerPresenter().attachView(videoPlayerView);


        this.presenter.attachView(this);
    }

    @Override
    public void updateShowType(int showType) {
        // Type 3 hides the tabs with INVISIBLE, so they keep their space in the layout, and only
        // the song player is shown.
        if(showType == 3){
            typeGroup.setVisibility(INVISIBLE);
            songPlayerView.setVisibility(VISIBLE);
            videoPlayerView.setVisibility(GONE);
        }else{
            // Any value other than 1 or 3 shows the video player.
            if(showType == 1){
                songPlayerView.setVisibility(VISIBLE);
                videoPlayerView.setVisibility(GONE);
            }else{
                songPlayerView.setVisibility(GONE);
                videoPlayerView.setVisibility(VISIBLE);
            }
            // The group is shown for audio and video; its checked button follows the type.
            typeGroup.setVisibility(VISIBLE);
            typeGroup.check(getPlayTypeButtonId(showType));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Collapse resets playback and folds the panel; close may stop only the song, depending on
        // the chorus check in closePlayer.
        if(id == R.id.player_pack_up_player_button){
            collapse();
        }else if(id == R.id.player_close_player_button){
            closePlayer();
        }
    }

    public void setSongPlayerPresenter(SongPlayerContract songPlayerPresenter){
        this.songPlayerPresenter = songPlayerPresenter;
    }
}
