/*
 * Carries four int settings for a real-time chorus encoder through getters and setters. Each field
 * holds 0 until its setter is called.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

/** The audio encoder settings of a real-time chorus; null until set. */
public class AudioEncoderParam {
    /**
     * The codec number is stored and returned as given; nothing here checks its range.
     */
    private int codecType;
    private int sampleRate;
    private int bitrate;
    private int frameduration;

    public int getCodecType() {
        return codecType;
    }

    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFrameduration() {
        return frameduration;
    }

    public void setFrameduration(int frameduration) {
        this.frameduration = frameduration;
    }
}
