/*
 * Shows a volume or brightness indicator and turns drag distance into a system volume level or
 * screen brightness. A gesture starts with initVolumeControl or initBrightnessControl, which
 * snapshot the current level, the pixels per level step and the starting percentage; each drag
 * delta then goes to the matching scroll method, and hideIndicator ends it. Both modes share the
 * same snapshot fields, so the init call must match the scroll method used after it.
 */
package com.vv51.mvbox.bigvideo.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.widget.BrightnessControl;
import com.vv51.mvbox.util.widget.VolumeControl;
import logging.Logger;

/**
 * 视频播放-声音、亮度控制
 */
public class BigVideoVoiceLightView extends RelativeLayout {
    private Logger log = Logger.create(getClass());
    private ImageView volumeIcon;
    private ProgressBar progressBar;
    private RelativeLayout lightLayout;

    private float systemLevel = 0.0f;//缓存的系统亮度或音量
    /**
     * Drag pixels per level step, set by the init methods.
     */
    private float segmentSize = 0.0f;
    /**
     * Volume percentage at gesture start, the base for the progress bar.
     */
    private float volumeRatio = 0.0f;
    /**
     * Brightness percentage at gesture start, the base for the progress bar.
     */
    private float brightnessRatio = 0.0f;

    /**
     * Sum of all deltas since the last init; each scroll recomputes the level from this total
     * instead of stepping, so truncation to int does not add up across moves.
     */
    private float accumulatedDelta = 0.0f;

    private com.vv51.mvbox.util.widget.VolumeControl systemVolume;
    private com.vv51.mvbox.util.widget.BrightnessControl systemBrightness;
    public BigVideoVoiceLightView(Context context) {
        super(context);
        initViews(context, null);
    }

    public BigVideoVoiceLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public BigVideoVoiceLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.bvideo_light_volum_progress, this);

        volumeIcon = (ImageView) findViewById(R.id.iv_mv_system);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        lightLayout = (RelativeLayout) findViewById(R.id.rl_light_volume);

        initSystemControls();
    }

    /**
     * Builds both controls against the current activity, falling back to the main activity
     * instance; any exception is only logged and leaves the controls unset.
     */
    private void initSystemControls() {
        try {
            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            if (activity == null)
                activity = MainActivity.getInstance();

            systemVolume = new VolumeControl(activity, AudioManager.STREAM_MUSIC);
            systemBrightness = new BrightnessControl(activity);
        } catch (Exception e) {
            log.error(Logger.getStackTraceString(e));
        }
    }

    /**
     * Changes the icon only while the indicator is hidden, so the icon chosen at gesture start
     * stays; true selects the volume icon, false the brightness icon.
     */
    private void setVolumeLightVisible(boolean has) {
        if (lightLayout.getVisibility() != View.VISIBLE)
        {
            volumeIcon.setImageResource(-1);
            volumeIcon.setImageResource(has ? R.drawable.ui_shortvideo_lastpage_icon_volume_nor : R.drawable.ui_shortvideo_lastpage_icon_brightness_nor);
            lightLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the indicator's space in the layout; the bar is reset to zero for the next
     * gesture.
     */
    public void hideIndicator() {
        lightLayout.setVisibility(INVISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * Resets the accumulated delta and snapshots the brightness level, the step size and the start
     * percentage before showing the brightness icon.
     */
    public void initBrightnessControl(int barLength) {
        accumulatedDelta = 0.0f;

        systemLevel = systemBrightness.getCurrent();//内部的系统刷新亮度缓存
        segmentSize = barLength / systemBrightness.getMax();//将长度分成最大值的亮度等分
        brightnessRatio = systemBrightness.getPercent();

        setVolumeLightVisible(false);
        log.infoFormat("initBrightnessControl --> "
                + "m_fSystemRec : %f," +
                "m_fSegment : %f," +
                "m_fBrightnessRatio : %f", systemLevel, segmentSize, brightnessRatio);


    }


    /**
     * Example: barLength 600 and a volume maximum of 15 give 40 pixels per step; both operands are
     * int, so any remainder is dropped before the value is stored as float.
     */
    public void initVolumeControl(int barLength) {
        accumulatedDelta = 0.0f;
        systemLevel = systemVolume.getCurrent();
        segmentSize = barLength / systemVolume.getMax();
        volumeRatio = systemVolume.getPercent();

        setVolumeLightVisible(true);
        log.infoFormat("initVolumeControl --> " +
                "m_fSystemRec : %f, " +
                "m_fSegment : %f," +
                "m_fVolumeRatio :%f", systemLevel, segmentSize, volumeRatio);
    }

    /**
     * Level is snapshot plus total delta divided by the segment, clamped between the control's
     * minimum and maximum and truncated to int before it is applied. In range, the bar shows the
     * start percentage plus the total delta as a share of barLength; at the lower clamp it shows
     * 0, at the upper clamp 100. Example: level 100, segment 2, total delta 40 gives level 120.
     */
    public void setBrightnessScroll(float delta, int barLength) {
        setVolumeLightVisible(false);
        accumulatedDelta += delta;

        float increaseRec = accumulatedDelta / segmentSize;
        float realRec = systemLevel + increaseRec;
        float systemMax = systemBrightness.getMax();
        float progress = 100.0f;
        float fSysCur = systemBrightness.getMin();

        if (realRec < fSysCur) {
            realRec = fSysCur;
            progress = 0.0f;
        } else if (realRec > systemMax) {
            realRec = systemMax;
        } else {
            progress = brightnessRatio + accumulatedDelta * 100.0f / barLength;
        }
        systemBrightness.setBrightness((int) realRec);
        log.debugFormat("onScroll --> value : %f, %f", realRec, progress);
        progressBar.setProgress((int) progress);

    }

    /**
     * Same scheme with a floor of 0. Example: level 5, segment 40, start ratio 33, barLength 600
     * and total delta 120 give level 8 and progress 33 + 20 = 53; a total delta of -400 gives -5,
     * clamped to 0 with progress 0.
     */
    public void setVolumeScroll(float delta, int barLength) {
        setVolumeLightVisible(true);
        accumulatedDelta += delta;

        float increaseRec = accumulatedDelta / segmentSize;
        float realRec = systemLevel + increaseRec;

        int systemMax = systemVolume.getMax();
        float progress = 100.0f;
        if (realRec < 0) {
            realRec = 0;
            progress = 0.0f;
        } else if (realRec > systemMax) {
            realRec = systemMax;
        } else {
            progress = volumeRatio + accumulatedDelta * 100.0f / barLength;
        }
        systemVolume.setVolume((int) realRec);
        log.debugFormat("onScroll --> value : %f, %f", realRec, progress);
        progressBar.setProgress((int) progress);
    }

}
