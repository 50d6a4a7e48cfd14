/*
 * Holds the audio settings as plain fields that setters store without checks. The defaults are an
 * audio bitrate of 64, 2 channels, and both the audio and record sample rates at 44100. Every
 * other field starts at false or 0. Some fields have only a setter here and some have only a
 * getter, so what the class hands out through getters is a subset of what it stores.
 */
package com.vv51.vvlive.vvav.config;

/** The audio side of the live engine's settings: sample rates, bitrates, encoding and echo cancelling. */
public class AudioConfig {

    private int aacObjectType;
    private boolean aecOpen;
    /**
     * aecThreshold is stored as a double and not bounded. aecOpen, needAEC and useSystemDefaultAEC
     * are three independent flags, so any mix of them can be set.
     */
    private double aecThreshold;
    private int asyncbufferCount;
    private int audioBitrate = 64;
    /**
     * The field name is spelled audioChannles, and its setter keeps that spelling.
     */
    private int audioChannles = 2;
    private int audioSampleRate = 44100;
    private boolean enableEffect;
    private boolean enableVolumeCallback;
    private boolean forcePlayBack;
    /**
     * It can only be read here: the class has a getter for it but no setter, so it starts as
     * false.
     */
    private boolean hardEncode;
    private boolean headsetIn;
    private boolean needAEC;
    private int recordFrameBuffer;
    /**
     * It is kept apart from audioSampleRate, so the two rates can differ, though both start at
     * 44100.
     */
    private int recordSampleRate = 44100;
    private boolean useSystemDefaultAEC;

    public int getAacObjectType() {
        return aacObjectType;
    }

    public void setAacObjectType(int aacObjectType) {
        this.aacObjectType = aacObjectType;
    }

    public void setAecOpen(boolean aecOpen) {
        this.aecOpen = aecOpen;
    }

    public void setAecThreshold(double aecThreshold) {
        this.aecThreshold = aecThreshold;
    }

    public void setAsyncbufferCount(int asyncbufferCount) {
        this.asyncbufferCount = asyncbufferCount;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioChannles(int audioChannles) {
        this.audioChannles = audioChannles;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public boolean isEnableEffect() {
        return enableEffect;
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setEnableVolumeCallback(boolean enableVolumeCallback) {
        this.enableVolumeCallback = enableVolumeCallback;
    }

    public void setForcePlayBack(boolean forcePlayBack) {
        this.forcePlayBack = forcePlayBack;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    public void setHeadsetIn(boolean headsetIn) {
        this.headsetIn = headsetIn;
    }

    public void setNeedAEC(boolean needAEC) {
        this.needAEC = needAEC;
    }

    public void setRecordFrameBuffer(int recordFrameBuffer) {
        this.recordFrameBuffer = recordFrameBuffer;
    }

    public int getRecordSampleRate() {
        return recordSampleRate;
    }

    public void setRecordSampleRate(int recordSampleRate) {
        this.recordSampleRate = recordSampleRate;
    }

    public void setUseSystemDefaultAEC(boolean useSystemDefaultAEC) {
        this.useSystemDefaultAEC = useSystemDefaultAEC;
    }
}
