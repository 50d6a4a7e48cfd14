/*
 * Panel with two 0–100 volume bars, one for the voice and one for the accompaniment, each with a
 * label showing its value as a percent. Moving a bar sets the volume live on the
 * AccompanyPresenter. Releasing either bar reports both values, and when audioTune is set it also
 * reports the released bar's value. init reads the padding attribute before building the
 * accompaniment views that use it, then creates an AccompanyPresenterImpl that setPresenter can
 * replace.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.FeedbackSeekbar;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

public class SaveVoiceAccompanyView extends LinearLayout implements AccompanyContract,
        SeekBar.OnSeekBarChangeListener {

    private FeedbackSeekbar personSeekBar;
    private FeedbackSeekbar accompanySeekBar;
    private TextView personValueText;
    private TextView accompanyValueText;
    /**
     * When true, releasing a bar also sends a per-bar tuned report; it is false by default.
     */
    private boolean audioTune = false;
    private AccompanyPresenter presenter;
    /**
     * Read from the styled attributes in init and applied as the accompaniment container's top
     * padding.
     */
    private int topPadding;
    private View accompanyContainer;

    public SaveVoiceAccompanyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SaveVoiceAccompanyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SaveVoiceAccompanyView(Context context) {
        super(context);
        init(context, null);
    }

    public void startPresenter() {
        presenter.start();
    }

    private void initAccompanyViews() {
        accompanyContainer = findViewById(R.id.ll_accompany_content);
        accompanyValueText = (TextView) findViewById(R.id.tv_record_accompany_value);
        accompanySeekBar = (FeedbackSeekbar) findViewById(R.id.sb_record_accompany_sound);
        accompanySeekBar.setMax(100);
        accompanySeekBar.setNotEnableMessage(ResourceUtil.getString(R.string.record_model_not_support_settings));
        accompanySeekBar.setOnSeekBarChangeListener(this);
        // Replaces only the top padding and keeps the container's other three paddings.
        accompanyContainer.setPadding(
                accompanyContainer.getPaddingLeft(),
                topPadding,
                accompanyContainer.getPaddingRight(),
                accompanyContainer.getPaddingBottom()
        );

    }

    private void initVoiceViews() {
        personValueText = (TextView) findViewById(R.id.tv_record_voice_value);
        personSeekBar = (FeedbackSeekbar) findViewById(R.id.sb_record_person_sound);
        personSeekBar.setMax(100);
        personSeekBar.setNotEnableMessage(ResourceUtil.getString(R.string.record_model_not_support_settings));
        personSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setAccompanyVisibility(int visibility) {
        accompanyContainer.setVisibility(visibility);
    }

    /**
     * Enables or disables both bars together, whereas setAccompanyEnabled touches only the
     * accompaniment bar.
     */
    public void setVoiceAccompanyEnabled(boolean enable) {
        personSeekBar.setEnabled(enable);
        accompanySeekBar.setEnabled(enable);
    }

    public void setAccompanyEnabled(boolean enable) {
        accompanySeekBar.setEnabled(enable);
    }

    /**
     * Saves the current progress of both bars in a single call.
     */
    public void applyVolumes() {
        presenter.saveVolumes(personSeekBar.getProgress(), accompanySeekBar.getProgress());
    }

    @Override
    public void setDefaultVoiceUI(int defaultValue) {
        personSeekBar.setProgress(defaultValue);
        // The label and the presenter both take the value back from the bar rather than from the
        // argument.
        personValueText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), personSeekBar.getProgress()));
        presenter.setVoiceVolume(personSeekBar.getProgress());
    }

    @Override
    public void setDefaultAccompanyUI(int defaultValue) {
        // Also makes the container visible, which undoes an earlier setAccompanyVisibility that
        // hid it.
        accompanyContainer.setVisibility(VISIBLE);
        accompanySeekBar.setProgress(defaultValue);
        accompanyValueText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), accompanySeekBar.getProgress()));
        presenter.setAccompanyVolume(accompanySeekBar.getProgress());
    }

    @Override
    public void setPresenter(AccompanyPresenter presenter) {
        this.presenter = presenter;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.save_voice_accompany_layout, this);
        // Must run before initAccompanyViews, because that method applies topPadding.
        readStyleAttributes(context, attrs);
        initVoiceViews();
        initAccompanyViews();
        presenter = new AccompanyPresenterImpl(getContext(), this);
    }

    public void setAudioTune(boolean audioTune) {
        this.audioTune = audioTune;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves both bars and tells them apart by id; a change from any other bar is
        // ignored.
        if(R.id.sb_record_person_sound == seekBar.getId()) {
            presenter.setVoiceVolume(progress);
            personValueText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), personSeekBar.getProgress()));
        } else if(R.id.sb_record_accompany_sound == seekBar.getId()) {
            presenter.setAccompanyVolume(progress);
            accompanyValueText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.percent), accompanySeekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Either bar's release reports both volumes, then the tuned report for the released bar
        // follows.
        presenter.onVolumeChangeFinished(personSeekBar.getProgress(), accompanySeekBar.getProgress());
        onSeekBarReleased(seekBar);
    }

    private void onSeekBarReleased(SeekBar seekBar) {
        // Without audioTune, only the combined report above is sent.
        if(!audioTune) {
            return;
        }
        if(R.id.sb_record_person_sound == seekBar.getId()) {
            presenter.onVoiceVolumeTuned(personSeekBar.getProgress());
        } else if(R.id.sb_record_accompany_sound == seekBar.getId()) {
            presenter.onAccompanyVolumeTuned(accompanySeekBar.getProgress());
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // When attrs is null the default of 32dp applies. recycle releases the TypedArray after
        // the value has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SaveVoiceAccompanyView);
        topPadding = typedArray.getDimensionPixelSize(
                R.styleable.SaveVoiceAccompanyView_accompany_padding_top, // 属性id
                DensityUtil2.dp2px(getContext(), 32f) // 默认值
        );
        typedArray.recycle();
    }
}
