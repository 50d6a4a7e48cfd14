/*
 * Carries one upload's report as plain fields: sizes, sample rate and modes are set directly,
 * while the frame counts build up through addFrameStats. reset and initCommon clear only the
 * counts and the render costs, so one instance can be reused across uploads while its sizes and
 * modes carry over. toString gives every value in a single line for logging.
 */
package com.vv51.vvlive.vvav;

/**
 * What the live engine reports about an upload (AVToolsListener.onUploadInfo): the sizes and
 * rates it uses, the render costs of the last interval and the frame counts.
 */
public class UploadInfo {

    private int audioSampleRate;
    private int cameraWidth;
    private int cameraHeight;
    private int captureWidth;
    private int captureHeight;
    /**
     * Each cost comes as an avg/max/min triple from its setters, and toString prints it as
     * min/avg/max.
     */
    private int clipCostAvg;
    private int clipCostMax;
    private int clipCostMin;
    private int frameCostAvg;
    private int frameCostMax;
    private int frameCostMin;
    /**
     * frameFlag and frameState are stored and printed only; reset leaves them, like the sizes and
     * modes, untouched.
     */
    private int frameFlag;
    private int frameState;
    private int liveMode;
    private int uploadMode;
    private int videoWidth;
    private int videoHeight;
    /**
     * These are running sums since the last reset, not one interval's values.
     */
    private int totalFrames;
    private int renderedFrames;
    private int droppedFrames;

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setCameraWidth(int cameraWidth) {
        this.cameraWidth = cameraWidth;
    }

    public void setCameraHeight(int cameraHeight) {
        this.cameraHeight = cameraHeight;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public void setClipCostAvg(int clipCostAvg) {
        this.clipCostAvg = clipCostAvg;
    }

    public void setClipCostMax(int clipCostMax) {
        this.clipCostMax = clipCostMax;
    }

    public void setClipCostMin(int clipCostMin) {
        this.clipCostMin = clipCostMin;
    }

    public void setFrameCostAvg(int frameCostAvg) {
        this.frameCostAvg = frameCostAvg;
    }

    public void setFrameCostMax(int frameCostMax) {
        this.frameCostMax = frameCostMax;
    }

    public void setFrameCostMin(int frameCostMin) {
        this.frameCostMin = frameCostMin;
    }

    public void setFrameFlag(int frameFlag) {
        this.frameFlag = frameFlag;
    }

    public void setFrameState(int frameState) {
        this.frameState = frameState;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void setUploadMode(int uploadMode) {
        this.uploadMode = uploadMode;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /** Adds one interval's frame counts. */
    public void addFrameStats(int frames, int rendered, int dropped) {
        // Calls add up. For example, addFrameStats(30, 28, 2) called twice gives totals of 60, 56
        // and 4, which toString prints as frames=60/56/4.
        totalFrames += frames;
        renderedFrames += rendered;
        droppedFrames += dropped;
    }

    /** Clears what was gathered for the last upload (sizes and modes stay). */
    public void reset() {
        totalFrames = 0;
        renderedFrames = 0;
        droppedFrames = 0;
        // The chained assignment sets all three costs to 0.
        frameCostAvg = frameCostMax = frameCostMin = 0;
        clipCostAvg = clipCostMax = clipCostMin = 0;
    }

    /** Sets what every upload shares before its own values come. */
    public void initCommon() {
        // Currently the same as reset, so the counts and costs start from zero before an upload's
        // values arrive.
        reset();
    }

    @Override
    public String toString() {
        // Sizes print as width x height. The frames part reads total/rendered/dropped, and the
        // costs read min/avg/max.
        return "UploadInfo{video=" + videoWidth + "x" + videoHeight + ", camera=" + cameraWidth + "x" + cameraHeight
                + ", capture=" + captureWidth + "x" + captureHeight + ", audioSampleRate=" + audioSampleRate
                + ", liveMode=" + liveMode + ", uploadMode=" + uploadMode + ", frames=" + totalFrames
                + "/" + renderedFrames + "/" + droppedFrames + ", frameCost=" + frameCostMin + "/" + frameCostAvg
                + "/" + frameCostMax + ", clipCost=" + clipCostMin + "/" + clipCostAvg + "/" + clipCostMax
                + ", frameState=" + frameState + ", frameFlag=" + frameFlag + "}";
    }
}
