/*
 * Combines a time line, a two-thumb range seek bar and a progress marker to pick a clip window of
 * a video, with every position given as a ratio of its length. Each seek bar event first moves the
 * marker, then goes unchanged to the outside listener if one is set. Callers set the minimum
 * duration before setVideoData, which turns it into a ratio and passes that to the seek bar.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import logging.Logger;

public class ClipVideoRangeLayout extends FrameLayout {

    private final Logger log = Logger.forTag("ClipVideoRangeLayout");
    private VideoRangeSeekBar seekBar;
    private SimpleVideoTimeLine timeLine;
    private VideoProgressBar progressBar;
    /**
     * Uses the same unit as the duration passed to setVideoData, and stays 0 until
     * setMinDurationLimit is called.
     */
    private int minDuration;
    private VideoRangeSeekBar.RangeChangeListener rangeListener;

    public ClipVideoRangeLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipVideoRangeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipVideoRangeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_clip_video_range, this);
        timeLine = findViewById(R.id.tlv_video_clip_range_picker);
        seekBar = findViewById(R.id.rsb_video_clip);
        seekBar.setListener(new VideoRangeSeekBar.RangeChangeListener() {
            @Override
            public void onRangeChanged(VideoRangeSeekBar videoRangeSeekBar, int pressedThumb, float ratio) {
                log.printf("VideoRangeSeekBar onRangeChanged pressedThumb=%d, rangeRatio=%f", pressedThumb, ratio);
                // Dragging the start thumb moves the marker to the new ratio. Dragging the end
                // thumb sends the marker back to the range start, read with getRangeRatio(true).
                if (videoRangeSeekBar.isMinThumbPressed()) {
                    progressBar.setProgress(ratio);
                } else if (videoRangeSeekBar.isMaxThumbPressed()) {
                    progressBar.setProgress(seekBar.getRangeRatio(true));
                }
                if (rangeListener != null) {
                    rangeListener.onRangeChanged(videoRangeSeekBar, pressedThumb, ratio);
                }
            }

            @Override
            public void onDraggingStopped(VideoRangeSeekBar videoRangeSeekBar, int pressedThumb) {
                log.printf("VideoRangeSeekBar onStopTrackingTouch pressedThumb=%d", pressedThumb);
                if (rangeListener != null) {
                    rangeListener.onDraggingStopped(videoRangeSeekBar, pressedThumb);
                }
            }

            @Override
            public void onDraggingStarted(VideoRangeSeekBar videoRangeSeekBar, int pressedThumb) {
                log.printf("VideoRangeSeekBar onStartTrackingTouch pressedThumb=%d", pressedThumb);
                if (rangeListener != null) {
                    rangeListener.onDraggingStarted(videoRangeSeekBar, pressedThumb);
                }
            }
        });
        // Looked up after the listener is attached. The listener reads this field only when an
        // event fires, and by then it is set.
        progressBar = findViewById(R.id.vpb_video_clip);
    }

    public void setRange(float startRatio, float endRatio) {
        // The old range is reset before both ends are applied, and the marker then jumps to the
        // start ratio.
        seekBar.resetRange();
        seekBar.setRangeRatio(true, startRatio);
        seekBar.setRangeRatio(false, endRatio);
        setProgress(startRatio);
    }

    public void setProgress(float ratio) {
        progressBar.setProgress(ratio);
    }

    public void setMinDurationLimit(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setRangeChangeListener(VideoRangeSeekBar.RangeChangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    public void setVideoData(String tip, long duration) {
        timeLine.setData(tip, duration);
        // For example, minDuration 3000 and duration 15000 give 0.2. The 1.0f factor makes this a
        // float division, so a duration of 0 gives Infinity, or NaN when minDuration is also 0,
        // instead of an exception.
        seekBar.setRemainedRangeRatio(1.0f * minDuration / duration);
    }
}
