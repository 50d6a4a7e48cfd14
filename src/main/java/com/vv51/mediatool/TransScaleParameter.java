/*
 * Holds the input and output paths, target width and height, bitrate and group-of-pictures size
 * for one scaling transcode. Transcode passes the object as it is to the native
 * transcode_video_scale call. Unlike TransFilterParameter, its paths start as null.
 */
package com.vv51.mediatool;

public class TransScaleParameter {
    private String inPath;
    private String outPath;

    private int width;
    private int height;
    private int bitRate;
    private int gopSize;

    public String getInPath() {
        return inPath;
    }

    public void setInPath(String inPath) {
        this.inPath = inPath;
    }

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getGopSize() {
        return gopSize;
    }

    public void setGopSize(int gopSize) {
        this.gopSize = gopSize;
    }

    /**
     * The labels use m prefixed names even though these fields have no prefix.
     */
    @Override
    public String toString() {
        return "TransScaleParameter{" +
                "mInPath='" + inPath + '\'' +
                ", mOutPath='" + outPath + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mBitRate=" + bitRate +
                ", mGopSize=" + gopSize +
                '}';
    }
}
