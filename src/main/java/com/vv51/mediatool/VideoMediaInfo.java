/*
 * Holds the results of probing one media file: dimensions, duration, stream presence, frame rate,
 * bitrate, whether a transcode is needed, and whether the video is H.264. MediaTools.getVideoInfo
 * returns an instance of it. Every field except the H.264 flag has a getter and a setter that
 * store values unchanged.
 */
package com.vv51.mediatool;

public class VideoMediaInfo {
    //    <category="正确性">
    //    获取videoMediaInfo信息是否正确，如果错误则不可调用
    //    </category>
    private int mRet;
    //    <category="正确性">
    //    是否需要转码
    //    </category>
    private boolean mNeedTranscode;
    //    <category="格式">
    //    宽度
    //    </category>
    private int mWidth;
    //    <category="格式">
    //    高度
    //    </category>
    private int mHeight;
    //    <category="格式">
    //    时间长度
    //    </category>
    private long mTimeLength;
    //    <category="格式">
    //    是否有视频码流
    //    </category>
    private boolean mHasVideoStreams;
    //    <category="格式">
    //    是否有音频码流
    //    </category>
    private boolean mHasAudioStreams;
    //    <category="格式">
    //    帧率
    //    </category>
    private int mFrameRate;
    //<category="格式">
    //码率
    //</category>
    private int mBitrate;
    // Whether the video stream is H.264.
    private boolean mIsH264Encode;

    /**
     * This flag has no setter and toString leaves it out, so text built from toString never shows
     * it.
     */
    public boolean getIsH264Encode() {
        return mIsH264Encode;
    }

    public int getRet() {
        return mRet;
    }

    public void setRet(int mRet) {
        this.mRet = mRet;
    }

    public boolean getIsNeedTranscode() {
        return mNeedTranscode;
    }

    public void setIsNeedTranscode(boolean mNeedTranscode) {
        this.mNeedTranscode = mNeedTranscode;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    /**
     * The duration is kept as a long, unlike the int fields around it.
     */
    public long getTimelength() {
        return mTimeLength;
    }

    public void setTimelength(long mTimeLength) {
        this.mTimeLength = mTimeLength;
    }

    public boolean getHasVideoStreams() {
        return mHasVideoStreams;
    }

    public void setHasVideoStreams(boolean mHasVideoStreams) {
        this.mHasVideoStreams = mHasVideoStreams;
    }

    public boolean getHasAudioStreams() {
        return mHasAudioStreams;
    }

    public void setHasAudioStreams(boolean mHasAudioStreams) {
        this.mHasAudioStreams = mHasAudioStreams;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public void setFrameRate(int mFrameRate) {
        this.mFrameRate = mFrameRate;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public void setBitrate(int mBitrate) {
        this.mBitrate = mBitrate;
    }

    /**
     * Fields appear in a different order from their declarations, with mNeedTranscode after the
     * dimensions, and the H.264 flag is left out.
     */
    @Override
    public String toString() {
        return "VideoMediaInfo{" +
                "mRet=" + mRet +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mNeedTranscode=" + mNeedTranscode +
                ", mTimeLength=" + mTimeLength +
                ", mHasVideoStreams=" + mHasVideoStreams +
                ", mHasAudioStreams=" + mHasAudioStreams +
                ", mFrameRate=" + mFrameRate +
                ", mBitrate=" + mBitrate +
                '}';
    }
}
