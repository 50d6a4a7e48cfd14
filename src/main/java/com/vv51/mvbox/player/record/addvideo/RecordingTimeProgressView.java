/*
 * Shows the recording timeline: a blinking indicator, a state label, and elapsed and total times
 * formatted by StringUtils.formatTime. Each constructor inflates the layout into this view and
 * binds the child views. Callers then drive it through reset, setContinue or setPause, and the
 * time setters.
 */
package com.vv51.mvbox.player.record.addvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.BlinkImageView;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.StringUtils;

/**
 * 录制的mv时间轴表示
 */
public class RecordingTimeProgressView extends LinearLayout {

    private TextView playTimeText;
    private TextView totalTimeText;
    private TextView stateText;
    private BlinkImageView blinkIcon;

    public RecordingTimeProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public RecordingTimeProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecordingTimeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so bindViews can find them; attrs is never read.
        LayoutInflater.from(context).inflate(R.layout.item_record_time, this);
        bindViews();
    }

    private void bindViews() {
        blinkIcon = findViewById(R.id.biv_flash);
        DrawableUtils.loadImage(getContext(), blinkIcon, R.drawable.recording_icon);
        playTimeText = findViewById(R.id.tv_record_current_time);
        stateText = findViewById(R.id.tv_record_state_text);
        totalTimeText = findViewById(R.id.tv_record_total_time);
    }

    /**
     * 重置
     */
    public void reset(){
        // Only the elapsed time goes back to zero; the total time and the state text keep their
        // last values.
        playTimeText.setText(StringUtils.formatTime(0));
        blinkIcon.stopFlash();
    }

    /**
     * Unlike setContinue, this leaves the state text unchanged.
     */
    public void startBlink(){
        blinkIcon.startFlash();
    }

    /**
     * 开始或继续录制
     */
    public void setContinue(){
        blinkIcon.startFlash();
        stateText.setText(R.string.recording);
    }

    /**
     * 暂停录制
     */
    public void setPause(){
        blinkIcon.stopFlash();
        stateText.setText(R.string.recording_pause);
    }

    /**
     * 更新视频的当前片段播放时间
     */
    public void setPlayTime(int playTime) {
        playTimeText.setText(StringUtils.formatTime(playTime));
    }

    /**
     * 设置总时长
     */
    public void setTotalTime(int totalTime){
        totalTimeText.setText(StringUtils.formatTime(totalTime));
    }
}
