/*
 * Carries the settings for one filtered transcode: input and output paths, bitrate,
 * group-of-pictures size, a crop time range, a crop rectangle, and video and audio filter strings.
 * It only stores values. Transcode.transcodeVideoCrop reads the crop rectangle, writes a video
 * filter string built from it, and hands the whole object to the native transcode_with_filter
 * call.
 */
package com.vv51.mediatool;

public class TransFilterParameter {
    /**
     * Paths and filter names start as empty strings rather than null, so readers and toString see
     * "" until a setter runs.
     */
    private String mInPath = "";
    private String mOutPath = "";

    private int mBitRate;
    private int mGopSize;

    private int mStartCropTime;
    private int mEndCropTime;

    /**
     * The crop rectangle defaults to zero in every field. transcodeVideoCrop formats these four
     * values as width, height, x and y, in that order.
     */
    private int mCropWidth = 0;
    private int mCropHeight = 0;
    private int mCropX = 0;
    private int mCropY = 0;

    /**
     * transcodeVideoCrop overwrites this with a crop=w:h:x:y string, so any value set earlier is
     * lost on that path.
     */
    private String mVideoFilterName = "";
    private String mAudioFilterName = "";

    public String getInPath() {
        return mInPath;
    }

    public void setInPath(String mInPath) {
        this.mInPath = mInPath;
    }

    public String getOutPath() {
        return mOutPath;
    }

    public void setOutPath(String mOutPath) {
        this.mOutPath = mOutPath;
    }

    public int getBitRate() {
        return mBitRate;
    }

    public void setBitRate(int mBitRate) {
        this.mBitRate = mBitRate;
    }

    public int getGopSize() {
        return mGopSize;
    }

    public void setGopSize(int mGopSize) {
        this.mGopSize = mGopSize;
    }

    public int getStartCropTime() {
        return mStartCropTime;
    }

    public void setStartCropTime(int mStartCropTime) {
        this.mStartCropTime = mStartCropTime;
    }

    public int getEndCropTime() {
        return mEndCropTime;
    }

    public void setEndCropTime(int mEndCropTime) {
        this.mEndCropTime = mEndCropTime;
    }

    public int getCropWidth() {
        return mCropWidth;
    }

    public void setCropWidth(int mCropWidth) {
        this.mCropWidth = mCropWidth;
    }

    public int getCropHeight() {
        return mCropHeight;
    }

    public void setCropHeight(int mCropHeight) {
        this.mCropHeight = mCropHeight;
    }

    public int getCropX() {
        return mCropX;
    }

    public void setCropX(int mCropX) {
        this.mCropX = mCropX;
    }

    public int getCropY() {
        return mCropY;
    }

    public void setCropY(int mCropY) {
        this.mCropY = mCropY;
    }

    public String getVideoFilterName() {
        return mVideoFilterName;
    }

    public void setVideoFilterName(String mVideoFilterName) {
        this.mVideoFilterName = mVideoFilterName;
    }

    public String getAudioFilterName() {
        return mAudioFilterName;
    }

    public void setAudioFilterName(String mAudioFilterName) {
        this.mAudioFilterName = mAudioFilterName;
    }

    /**
     * Lists every field under its m prefixed name and quotes the string fields.
     */
    @Override
    public String toString() {
        return "TransFilterParameter{" +
                "mInPath='" + mInPath + '\'' +
                ", mOutPath='" + mOutPath + '\'' +
                ", mBitRate=" + mBitRate +
                ", mGopSize=" + mGopSize +
                ", mStartCropTime=" + mStartCropTime +
                ", mEndCropTime=" + mEndCropTime +
                ", mCropWidth=" + mCropWidth +
                ", mCropHeight=" + mCropHeight +
                ", mCropX=" + mCropX +
                ", mCropY=" + mCropY +
                ", mVideoFilterName='" + mVideoFilterName + '\'' +
                ", mAudioFilterName='" + mAudioFilterName + '\'' +
                '}';
    }
}
