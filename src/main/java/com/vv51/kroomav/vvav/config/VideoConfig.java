package com.vv51.kroomav.vvav.config;

/** The video side of the K-room engine's settings: capture and encode sizes, rates and how it encodes. */
public class VideoConfig {

    private int captureFrameRate;
    private int captureHeight;
    private int captureWidth;
    private boolean hardEncode;
    private boolean mirror;
    private boolean surfaceEncode;
    private int videoBitrate = 600;
    private int videoFrameRate = 15;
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
}
