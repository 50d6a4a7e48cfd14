/*
 * Holds capture, encode and encoder settings as plain int and boolean fields. Each starts at 0 or
 * false and keeps what its setter was given. Nothing checks that a width, rate or bitrate is
 * positive, or that the minimum values stay below the main ones. Capture size and rate are
 * separate fields from encode size and rate, so changing one pair never alters the other.
 */
package com.vv51.messageav.vvav.config;

/**
 * The video settings of the message call engine: capture and encode size, frame rates, bit rates, GOP, mirror and the encoder kind.
 */
public class VideoConfig {
    private int captureWidth;
    private int captureHeight;
    private int captureFrameRate;
    private int videoWidth;
    private int videoHeight;
    private int videoFrameRate;
    /**
     * videoMinFrameRate and videoMinBitrate are independent of their main values. For example,
     * videoFrameRate 15 with videoMinFrameRate 20 is stored as it is, with no swap or clamp.
     */
    private int videoMinFrameRate;
    private int videoBitrate;
    private int videoMinBitrate;
    private int videoGop;
    private int videoAspectRatio;
    /**
     * Separate from AudioConfig's hardEncode flag of the same name, and the two are read
     * independently.
     */
    private boolean hardEncode;
    private boolean surfaceEncode;
    private boolean mirror;

    public int getCaptureWidth() {
        return captureWidth;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public int getCaptureFrameRate() {
        return captureFrameRate;
    }

    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoMinFrameRate() {
        return videoMinFrameRate;
    }

    public void setVideoMinFrameRate(int videoMinFrameRate) {
        this.videoMinFrameRate = videoMinFrameRate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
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

    public int getVideoGop() {
        return videoGop;
    }

    public void setVideoGop(int videoGop) {
        this.videoGop = videoGop;
    }

    public int getVideoAspectRatio() {
        return videoAspectRatio;
    }

    public boolean isHardEncode() {
        return hardEncode;
    }

    /**
     * Read independently of isHardEncode. Nothing in this class ties surface encoding to hard
     * encoding.
     */
    public boolean isSurfaceEncode() {
        return surfaceEncode;
    }

    public void setSurfaceEncode(boolean surfaceEncode) {
        this.surfaceEncode = surfaceEncode;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
