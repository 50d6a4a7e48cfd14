package com.vv51.mvbox.util.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/** One audio stream's system volume: its level, its maximum, and setting it. */
public class VolumeControl {

    private final AudioManager audioManager;
    private final int streamType;

    public VolumeControl(Activity activity, int streamType) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
    }

    public int getCurrent() {
        return audioManager.getStreamVolume(streamType);
    }

    public int getMax() {
        return audioManager.getStreamMaxVolume(streamType);
    }

    /** The level as a share of the maximum, 0 to 100. */
    public float getPercent() {
        return getCurrent() * 100.0f / getMax();
    }

    public void setVolume(int level) {
        audioManager.setStreamVolume(streamType, level, 0);
    }
}
