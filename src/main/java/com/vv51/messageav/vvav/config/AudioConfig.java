/*
 * A mutable holder of the audio settings that AVConfig.getAudioConfig() returns. Each field starts
 * at its Java default (0, false or 0.0) and keeps it until a setter overwrites it. Setters store
 * the value as given, with no range check. Only the mic type, the effect and encode flags, the AAC
 * object type, the sample rate and the bit rate have a getter here, so Java code can read back
 * just those.
 */
package com.vv51.messageav.vvav.config;

/**
 * The audio settings of the message call engine: recording, encoding, echo cancelling and effects.
 */
public class AudioConfig {
    private int audioMicType;
    private boolean enableEffect;
    private boolean hardEncode;
    private boolean aecOpen;
    /**
     * Stored as given with no range check, so any double, including a negative one, is kept.
     */
    private double aecThreshold;
    private boolean enableVolumeCallback;
    private boolean forcePlayBack;
    private boolean headsetIn;
    private int pcmEncodePeriodMs;
    private int recordFrameBuffer;
    /**
     * Kept apart from audioSampleRate. Setting the record rate leaves the encode rate untouched,
     * and the reverse is also true.
     */
    private int recordSampleRate;
    private int aacObjectType;
    private int audioSampleRate;
    private int audioBitrate;
    private int audioChannles;

    public int getAudioMicType() {
        return audioMicType;
    }

    public void setAudioMicType(int audioMicType) {
        this.audioMicType = audioMicType;
    }

    public boolean isEnableEffect() {
        return enableEffect;
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    public void setAecOpen(boolean aecOpen) {
        this.aecOpen = aecOpen;
    }

    public void setAecThreshold(double aecThreshold) {
        this.aecThreshold = aecThreshold;
    }

    public void setEnableVolumeCallback(boolean enableVolumeCallback) {
        this.enableVolumeCallback = enableVolumeCallback;
    }

    public void setForcePlayBack(boolean forcePlayBack) {
        this.forcePlayBack = forcePlayBack;
    }

    public void setHeadsetIn(boolean headsetIn) {
        this.headsetIn = headsetIn;
    }

    public void setPcmEncodePeriodMs(int pcmEncodePeriodMs) {
        this.pcmEncodePeriodMs = pcmEncodePeriodMs;
    }

    public void setRecordFrameBuffer(int recordFrameBuffer) {
        this.recordFrameBuffer = recordFrameBuffer;
    }

    public void setRecordSampleRate(int recordSampleRate) {
        this.recordSampleRate = recordSampleRate;
    }

    public int getAacObjectType() {
        return aacObjectType;
    }

    public void setAacObjectType(int aacObjectType) {
        this.aacObjectType = aacObjectType;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    /**
     * No getter reads this back in this class, so the value stays in the field for whatever reads
     * it later.
     */
    public void setAudioChannles(int audioChannles) {
        this.audioChannles = audioChannles;
    }
}
