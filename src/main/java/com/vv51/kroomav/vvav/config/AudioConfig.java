/*
 * Holds audio capture, encoding and playback settings as a plain mutable bean. Every field except
 * the fixed record channel count has a getter and a setter, and each setter stores its value
 * unchanged. Nothing is validated or derived here, so callers must pass values in the units and
 * ranges that the reader of this object expects. Some fields start from explicit defaults, and the
 * rest keep Java's zero, false or null until they are set.
 */
package com.vv51.kroomav.vvav.config;

public class AudioConfig {
    /**
     * Fixed at two. getRecordChannels returns it and there is no setter, so unlike audioChannles
     * it cannot change per instance.
     */
    private static final int recordChannels = 2;
    private int audioChannles;
    private int audioSampleRate;
    private int recordSampleRate;
    private int recordFrameBuffer;
    private int audioBitrate;
    private int frameDuration;
    private int aacObjectType;
    private boolean aecOpen;
    private boolean forcePlayBack;
    /**
     * Starts false. recordModel, hardEncode and audioMicType are also set explicitly to 0 or
     * false, and the other primitive fields rely on the same zero or false defaults implicitly.
     */
    private boolean headsetIn = false;
    private int recordModel = 0;
    /**
     * Null until setFilename is called, and the setter accepts null or empty strings without
     * checking.
     */
    private String filename;
    /**
     * The r_ prefixed fields form their own group of sample rate, bitrate, frame duration and
     * codec settings. They have their own accessors and are stored apart from audioSampleRate,
     * audioBitrate and frameDuration.
     */
    private int r_audioSampleRate;
    private int r_audioBitrate;
    private int r_frameDuration;
    private int r_codecType;
    private boolean hardEncode = false;
    /**
     * Starts at DEFAULT_AUDIO_ASYNCCOUNT, which is 7. That constant is a compile-time static
     * final, so it can be used here even though it is declared at the bottom of the class.
     */
    private int asyncbufferCount = DEFAULT_AUDIO_ASYNCCOUNT;
    /**
     * Starts at 85. setAsyncdiff replaces it with any int, including zero or a negative value.
     */
    private int asyncdiff = 85;
    private boolean enableVolumeCallback;
    private int audioMicType = 0;
    private boolean isRecordMic;
    private boolean enableEffect;

    public int getFrameDuration() {
        return frameDuration;
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    public int getRecordFrameBuffer() {
        return recordFrameBuffer;
    }

    public void setRecordFrameBuffer(int recordFrameBuffer) {
        this.recordFrameBuffer = recordFrameBuffer;
    }

    public boolean isForcePlayBack() {
        return forcePlayBack;
    }

    public void setForcePlayBack(boolean forcePlayBack) {
        this.forcePlayBack = forcePlayBack;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioChannles() {
        return audioChannles;
    }

    public void setAudioChannles(int audioChannles) {
        this.audioChannles = audioChannles;
    }

    public int getRecordSampleRate() {
        return recordSampleRate;
    }

    public void setRecordSampleRate(int recordSampleRate) {
        this.recordSampleRate = recordSampleRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAacObjectType() {
        return aacObjectType;
    }

    public void setAacObjectType(int aacObjectType) {
        this.aacObjectType = aacObjectType;
    }

    public boolean isAecOpen() {
        return aecOpen;
    }

    public void setAecOpen(boolean aecOpen) {
        this.aecOpen = aecOpen;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isHeadsetIn() {
        return headsetIn;
    }

    public void setHeadsetIn(boolean headsetIn) {
        this.headsetIn = headsetIn;
    }

    public int getRecordModel() {
        return recordModel;
    }

    public void setRecordModel(int recordModel) {
        this.recordModel = recordModel;
    }

    public int getR_audioSampleRate() {
        return r_audioSampleRate;
    }

    public void setR_audioSampleRate(int r_audioSampleRate) {
        this.r_audioSampleRate = r_audioSampleRate;
    }

    public int getR_audioBitrate() {
        return r_audioBitrate;
    }

    public void setR_audioBitrate(int r_audioBitrate) {
        this.r_audioBitrate = r_audioBitrate;
    }

    public int getR_frameDuration() {
        return r_frameDuration;
    }

    public void setR_frameDuration(int r_frameDuration) {
        this.r_frameDuration = r_frameDuration;
    }

    public int getR_codecType() {
        return r_codecType;
    }

    public void setR_codecType(int r_codecType) {
        this.r_codecType = r_codecType;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    public void setHardEncode(boolean hardEncode) {
        this.hardEncode = hardEncode;
    }

    public int getAsyncbufferCount() {
        return asyncbufferCount;
    }

    public void setAsyncbufferCount(int asyncbufferCount) {
        this.asyncbufferCount = asyncbufferCount;
    }

    public int getAsyncdiff() {
        return asyncdiff;
    }

    public void setAsyncdiff(int asyncdiff) {
        this.asyncdiff = asyncdiff;
    }

    /**
     * Returns the constant 2 whatever audioChannles holds.
     */
    public int getRecordChannels() {
        return recordChannels;
    }

    public boolean isEnableVolumeCallback() {
        return enableVolumeCallback;
    }

    public void setEnableVolumeCallback(boolean enableVolumeCallback) {
        this.enableVolumeCallback = enableVolumeCallback;
    }

    public int getAudioMicType() {
        return audioMicType;
    }

    public void setAudioMicType(int audioMicType) {
        this.audioMicType = audioMicType;
    }

    public boolean isRecordMic() {
        return isRecordMic;
    }

    /**
     * Writes the isRecordMic field. The parameter is named recordMic, so no this qualifier is
     * needed.
     */
    public void setRecordMic(boolean recordMic) {
        isRecordMic = recordMic;
    }

    public boolean isEnableEffect() {
        return enableEffect;
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    /**
     * Supplies the starting asyncbufferCount of every new instance.
     */
    public static final int DEFAULT_AUDIO_ASYNCCOUNT = 7;

}
