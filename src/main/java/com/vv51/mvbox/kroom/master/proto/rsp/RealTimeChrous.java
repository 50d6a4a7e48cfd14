/*
 * Holds tuning values for a real-time chorus stream: an audio encoder setting, FEC values, buffer
 * bounds, and prefill, fill and fade durations, each with a getter and setter. Every numeric field
 * has a starting value, so an instance is usable before anything is set, while audioEncoderParam
 * starts null.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

public class RealTimeChrous {
    private AudioEncoderParam audioEncoderParam;
    /**
     * Defaults are fecr and feck 2, buffer bounds 100 to 200, prefill and both fades 4000, and
     * fill 0. The setters do not check that minBufferTime stays at or below maxBufferTime.
     */
    private int fecr = 2;
    private int maxBufferTime = 200;
    private int feck = 2;
    private int minBufferTime = 100;
    private long prefillDuration = 4000;
    private long fillDuration = 0;
    private long fadeInDuration = 4000;
    private long fadeOutDuration = 4000;

    /**
     * The explicit no-arg constructor runs the field initializers, so every instance built through
     * it starts with the defaults above.
     */
    public RealTimeChrous() {
    }

    public AudioEncoderParam getAudioEncoderParam() {
        return audioEncoderParam;
    }

    public long getFadeInDuration() {
        return fadeInDuration;
    }

    public long getFadeOutDuration() {
        return fadeOutDuration;
    }

    public int getFeck() {
        return feck;
    }

    public int getFecr() {
        return fecr;
    }

    public long getFillDuration() {
        return fillDuration;
    }

    public int getMaxBufferTime() {
        return maxBufferTime;
    }

    public int getMinBufferTime() {
        return minBufferTime;
    }

    public long getPrefillDuration() {
        return prefillDuration;
    }

    public void setAudioEncoderParam(AudioEncoderParam audioEncoderParam) {
        this.audioEncoderParam = audioEncoderParam;
    }

    public void setFadeInDuration(long fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
    }

    public void setFadeOutDuration(long fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
    }

    public void setFeck(int feck) {
        this.feck = feck;
    }

    public void setFecr(int fecr) {
        this.fecr = fecr;
    }

    public void setFillDuration(long fillDuration) {
        this.fillDuration = fillDuration;
    }

    public void setMaxBufferTime(int maxBufferTime) {
        this.maxBufferTime = maxBufferTime;
    }

    public void setMinBufferTime(int minBufferTime) {
        this.minBufferTime = minBufferTime;
    }

    public void setPrefillDuration(long prefillDuration) {
        this.prefillDuration = prefillDuration;
    }

}
