/*
 * Holds the video settings with defaults: output 360 wide and 640 high at 15 fps with a minimum of
 * 10, bitrate 600 with a minimum of 300, and GOP 2. Capture width, height and rate are 0 until
 * set. Setters store values without checks, so a minimum can be set above its target.
 */
package com.vv51.kroomav.vvav.config;

/** The video side of the K-room engine's settings: capture and encode sizes, rates and how it encodes. */
public class VideoConfig {

    /**
     * Capture values are 0 until set, unlike the output values, which have defaults.
     */
    private int captureFrameRate;
    private int captureHeight;
    private int captureWidth;
    private int videoGop = 2;
    private int videoMinBitrate = 300;
    /**
     * videoAspectRatio and hardEncode have getters but no setters, so they always stay 0 and
     * false.
     */
    private int videoAspectRatio;
    private boolean hardEncode;
    private boolean mirror;
    private boolean surfaceEncode;
    private int videoBitrate = 600;
    private int videoFrameRate = 15;
    /**
     * The default output is portrait: 640 high by 360 wide.
     */
    private int videoHeight = 640;
    private int videoMinFrameRate = 10;
    private int videoWidth = 360;

    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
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

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoMinFrameRate() {
        return videoMinFrameRate;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoMinBitrate() {
        return videoMinBitrate;
    }

    public void setVideoMinBitrate(int videoMinBitrate) {
        this.videoMinBitrate = videoMinBitrate;
    }

    public void setVideoMinFrameRate(int videoMinFrameRate) {
        this.videoMinFrameRate = videoMinFrameRate;
    }

    public int getVideoGop() {
        return videoGop;
    }

    public void setVideoGop(int videoGop) {
        this.videoGop = videoGop;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public int getCaptureFrameRate() {
        return captureFrameRate;
    }

    public int getVideoAspectRatio() {
        return videoAspectRatio;
    }
}
