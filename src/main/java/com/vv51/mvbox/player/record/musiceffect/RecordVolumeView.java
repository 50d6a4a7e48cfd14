/*
 * Volume and in-ear feedback panel for recording, driven by VolumePresenterImpl. Construction
 * inflates the layout, starts the presenter, then wires the accompaniment bar, feedback switch and
 * voice bar, each filled from presenter values before its listener is bound. Moving either bar
 * updates its percent label and calls applyVolume at once. The feedback switch decides whether the
 * voice controls are enabled, and syncPresenterState pushes switch state and voice volume to the
 * presenter when it changes. In accompaniment-only mode the feedback and voice rows are hidden.
 */
package com.vv51.mvbox.player.record.musiceffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.FeedbackSeekbar;
import com.vv51.mvbox.selfview.RedCustomSwitchView;
import com.vv51.mvbox.util.ResourceUtil;

import recordeffect.VolumePresenter;
import recordeffect.VolumePresenterImpl;
import recordeffect.VolumeView;

public class RecordVolumeView extends LinearLayout implements VolumeView {

    private LinearLayout accompanyContainer;
    private FeedbackSeekbar accompanySeekBar;

    private TextView accompanyValue;
    private TextView accompanyLabel;

    private TextView voiceLabel;
    private LinearLayout voiceContainer;
    private FeedbackSeekbar voiceSeekBar;
    private TextView voiceValue;

    private LinearLayout playbackContainer;

    private RedCustomSwitchView feedbackSwitch;
    /**
     * Top of both seek bars' range, 0 to 100.
     */
    private final int maxProgress = 100;

    private VolumePresenter presenter;

    public RecordVolumeView(Context context) {
        super(context);
        init(context, null);
    }

    public RecordVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecordVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: views are found before they are read, volumes are synced before listeners are
     * bound so the initial setProgress cannot trigger applyVolume, and bindPlaybackViews must run
     * before updateLayoutForMode and refreshFeedbackSwitch, which use its fields.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.record_ear_back_layout, this);
        // The context must be a BaseFragmentActivity or the cast throws; the presenter is started
        // before any view setup because setEnableAccompany and the sync methods query it.
        presenter = new VolumePresenterImpl(this, (BaseFragmentActivity) getContext());
        presenter.start();
        //伴奏音效
        initAccompanyViews();
        //伴奏音量
        syncAccompanyVolume();
        //绑定伴奏
        bindAccompanySeekBar();
        //录制时的反馈
        bindPlaybackViews();
        //反馈开关监听
        bindFeedbackSwitch();
        //人声音效
        initVoiceViews();
        //人声音量
        syncVoiceVolume();
        //绑定人声
        bindVoiceSeekBar();
        //人声的禁用
        updateLayoutForMode();
        //特殊处理样式和数据
        refreshFeedbackSwitch();
    }

    /**
     * 伴奏的数据
     */
    private void syncAccompanyVolume() {
        //设置初始化的值
        int volume = presenter.getAccompanyVolume();
        // The presenter is given the bar's own progress rather than the fetched value, so both
        // agree even if the bar adjusts it to its range.
        accompanySeekBar.setProgress(volume);
        accompanyValue.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), accompanySeekBar.getProgress()));
        presenter.setAccompanyVolume(accompanySeekBar.getProgress());
    }

    /**
     * 初始话伴奏View
     */
    private void initAccompanyViews() {
        //伴奏
        accompanyContainer = findViewById(R.id.ll_accompany_content);
        accompanyValue = findViewById(R.id.tv_record_accompany_value);
        accompanyLabel = findViewById(R.id.tv_record_accompany);
        //伴奏seekbar
        accompanySeekBar = findViewById(R.id.sb_record_accompany_sound);
        //设置最大值为100
        accompanySeekBar.setMax(maxProgress);
        //设置禁用播放提示
        accompanySeekBar.setNotEnableMessage(ResourceUtil.getString(R.string.record_model_not_support_settings));

        //是否有伴奏的控制
        setEnableAccompany();
    }

    /**
     * 处理录制时的反馈
     */
    private void refreshFeedbackSwitch() {
        //是否可以禁用录制时的反馈
        feedbackSwitch.setDisableAnim(!presenter.isFeedbackSupported());
        //特殊处理样式和数据
        presenter.refreshFeedbackState();
    }

    /**
     * 录制时的反馈初始化view
     */
    private void bindPlaybackViews() {

        //录制反馈容器
        playbackContainer = findViewById(R.id.ll_record_playback);
        feedbackSwitch = (RedCustomSwitchView) findViewById(R.id.csv_recorderFeedback);
    }

    /**
     * 人声的数据
     */
    private void syncVoiceVolume() {
        // The voice value is only displayed here; it reaches the presenter through
        // syncPresenterState or the bar's listener.
        voiceSeekBar.setProgress(presenter.getVoiceVolume());
        voiceValue.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), voiceSeekBar.getProgress()));
    }

    /**
     * 初始化人声View
     */
    private void initVoiceViews() {

        //人声
        voiceContainer = findViewById(R.id.ll_record_voice);
        voiceLabel = findViewById(R.id.tv_record_voice);
        voiceValue = findViewById(R.id.tv_record_voice_value);
        //人声seekbar
        voiceSeekBar = (FeedbackSeekbar) findViewById(R.id.sb_record_person_sound);
        //设置最大值
        voiceSeekBar.setMax(maxProgress);
        //设置禁用播放提示
        voiceSeekBar.setNotEnableMessage(ResourceUtil.getString(R.string.record_model_not_support_settings));

    }

    /**
     * Reads the switch's own status; while the presenter reports the switch locked, the change is
     * not passed on and the voice controls keep their state.
     */
    private void onFeedbackSwitched(boolean isOpened) {
        //判断切换状态
        if (presenter.isFeedbackSwitchLocked()) {
            return;
        }

        presenter.onFeedbackSwitchChanged(feedbackSwitch.getSwitchStatus());
        syncPresenterState();
    }

    /**
     * 是否可以点击
     */
    private void disableFeedbackSwitch() {
        // Forcing the switch off and syncing leaves the voice row disabled and tells the presenter
        // feedback is off.
        feedbackSwitch.setDisableAnim(true);
        feedbackSwitch.setSwitchStatus(false);
        syncPresenterState();
    }

    /**
     * 更新布局样式
     */
    private void updateLayoutForMode() {
        // Only accompaniment-only mode changes visibility; otherwise the layout's own visibility
        // stays.
        if (presenter.isAccompanyOnly()) {
            //反馈和人声隐藏
            playbackContainer.setVisibility(View.GONE);
            voiceContainer.setVisibility(View.GONE);
            //伴奏显示
            accompanyContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定伴奏Seekbar的监听
     */
    private void bindAccompanySeekBar() {
        accompanySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls also store and apply the
                // volume.
                accompanyValue.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), progress));

                //音量正式改动
                presenter.setAccompanyVolume(accompanySeekBar.getProgress());
                //应用音量
                presenter.applyVolume();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 人声的禁用控制
     */
    private void updateVoiceEnabled() {
        // Voice controls follow the feedback switch: enabled only while it is on.
        boolean state = feedbackSwitch.getSwitchStatus();
        voiceLabel.setEnabled(state);
        voiceValue.setEnabled(state);
        voiceSeekBar.setEnabled(state);
    }

    /**
     * 反馈的控制
     */
    private void bindFeedbackSwitch() {

        feedbackSwitch.setOnSwitchChangeListener(isOpened -> onFeedbackSwitched(isOpened));
    }

    /**
     * 绑定人声的seekbar监听
     */
    private void bindVoiceSeekBar() {
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with the accompaniment bar, every change is stored and applied immediately.
                voiceValue.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), progress));
                //音量正式改动
                presenter.setVoiceVolume(voiceSeekBar.getProgress());
                //应用音量
                presenter.applyVolume();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 反馈状态变化
     */
    private void refreshFeedback() {
        //特殊处理样式和数据
        refreshFeedbackSwitch();
    }

    /**
     * 同步presenter反馈状态及人声音量
     */
    private void syncPresenterState() {
        // Enable state first, then the feedback flag, feedback volume and finally the voice volume
        // taken from the bar.
        updateVoiceEnabled();
        presenter.setFeedbackEnabled(feedbackSwitch.getSwitchStatus());
        // 设置反馈音量
        presenter.updateFeedbackVolume(feedbackSwitch.getSwitchStatus());
        // 同步人声音量
        presenter.setVoiceVolume(voiceSeekBar.getProgress());
    }

    /**
     * @function 判断是否有伴奏可以调音
     */
    public void setEnableAccompany() {
        //是否有伴奏
        accompanySeekBar.setEnabled(presenter.hasAccompany());
        accompanyLabel.setEnabled(presenter.hasAccompany());
        accompanyValue.setEnabled(presenter.hasAccompany());
    }

    /**
     * @param status 反馈
     * @function 初始化反馈
     */
    @Override
    public void setInitPlayBackState(boolean status) {
        // Entry point from the VolumeView interface; sets the switch, then brings the voice
        // controls and presenter in line with it.
        feedbackSwitch.setSwitchStatus(status);
        syncPresenterState();
    }

    /**
     * @param status 新的反馈状态
     * @function 切换反馈状态
     */
    public void applyFeedbackState(boolean status) {
        // The flag is read back from the presenter, so the branch follows what it stores:
        // supported re-enables the switch animation and asks the presenter to refresh, unsupported
        // forces the switch off.
        presenter.setFeedbackSupported(status);
        if (presenter.isFeedbackSupported()) {
            //状态变化
            refreshFeedback();
        } else {
            //不可以进行点击
            disableFeedbackSwitch();
        }
    }

    @Override
    public void setPresenter(VolumePresenter presenter) {
        // The listeners read this field on each event, so they use the new presenter from then on.
        this.presenter = presenter;
    }
}
