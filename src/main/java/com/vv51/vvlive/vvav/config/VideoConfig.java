/*
 * Holds the video settings as plain fields whose setters store values without checks. The defaults
 * describe a 360x640 video at 15 frames with a bitrate of 600, a minimum bitrate of 300, a minimum
 * frame rate of 10 and a GOP of 2. The capture values start at 0 until they are set.
 */
package com.vv51.vvlive.vvav.config;

/** The video side of the live engine's settings: capture and encode sizes, rates, bitrates and how it encodes. */
public class VideoConfig {

    /**
     * The capture size and rate are kept apart from the video size and rate, so the two can
     * differ.
     */
    private int captureFrameRate;
    private int captureHeight;
    private int captureWidth;
    /**
     * hardEncode and videoAspectRatio have getters here but no setters, so they start as false and
     * 0f.
     */
    private boolean hardEncode;
    private boolean mirror;
    private boolean surfaceEncode;
    private float videoAspectRatio;
    /**
     * The setters do not keep the minimum bitrate at or below the bitrate, or the minimum frame
     * rate at or below the frame rate. For example, the defaults 600 and 300 stay ordered only if
     * callers keep them so.
     */
    private int videoBitrate = 600;
    private int videoFrameRate = 15;
    private int videoGop = 2;
    private int videoHeight = 640;
    private int videoMinBitrate = 300;
    private int videoMinFrameRate = 10;
    private int videoWidth = 360;

    public int getCaptureFrameRate() {
        return captureFrameRate;
    }

    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isSurfaceEncode() {
        return surfaceEncode;
    }

    public void setSurfaceEncode(boolean surfaceEncode) {
        this.surfaceEncode = surfaceEncode;
    }

    public float getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoGop() {
        return videoGop;
    }

    public void setVideoGop(int videoGop) {
        this.videoGop = videoGop;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoMinBitrate() {
        return videoMinBitrate;
    }

    public void setVideoMinBitrate(int videoMinBitrate) {
        this.videoMinBitrate = videoMinBitrate;
    }

    public int getVideoMinFrameRate() {
        return videoMinFrameRate;
    }

    public void setVideoMinFrameRate(int videoMinFrameRate) {
        this.videoMinFrameRate = videoMinFrameRate;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
