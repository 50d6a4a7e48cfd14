package com.vv51.vvlive.vvav;

/**
 * The live engine's microphone capture with its gains and echo settings. The engine's native
 * capture is not in the tree: this keeps the settings and its running state.
 */
public abstract class AudioCapture {

    protected boolean started;
    protected boolean mute;
    protected boolean muteForSong;
    protected boolean autoMode;
    protected boolean headsetIn;
    protected float volume = 1.0f;
    protected int micGain;
    protected int recordGain;
    protected double aecThreshold;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setMuteForSong(boolean muteForSong) {
        this.muteForSong = muteForSong;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public void setHeadsetIn(boolean headsetIn) {
        this.headsetIn = headsetIn;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setMicGain(int micGain) {
        this.micGain = micGain;
    }

    public void setRecordGain(int recordGain) {
        this.recordGain = recordGain;
    }

    public void setAecThreshold(double aecThreshold) {
        this.aecThreshold = aecThreshold;
    }
}
