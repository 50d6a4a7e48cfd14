/*
 * Adds the uploaded video's address, its duration, and its width and height to the base paragraph.
 * The base's own upload address, getUploadFileUrl, is a separate field from videoUploadUrl.
 */
package com.vv51.mvbox.vpian.databean;

/** A video paragraph of a V-pian article. */
public class VPVideoDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private String videoUploadUrl;
    private long videoDuration;
    /**
     * Width and height stay 0 until set, so anything that divides by them must allow for 0.
     */
    private long mediaWidth;
    private long mediaHeight;

    public VPVideoDataBean(int type) {
        super(type);
    }

    /** The uploaded video (the paragraph's upload address is its cover). */
    public String getVideoUploadUrl() {
        return videoUploadUrl;
    }

    public void setVideoUploadUrl(String videoUploadUrl) {
        this.videoUploadUrl = videoUploadUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(long mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public long getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(long mediaHeight) {
        this.mediaHeight = mediaHeight;
    }
}
