/*
 * Holds the video recorder's settings as eight ints fixed at construction: three width and height
 * pairs (the source size, the encoded size and the renderer's output size), then the bitrate and
 * the frame rate. Nothing here checks the values, so zero or negative sizes reach every reader
 * unchanged.
 */
package videoconfig;

/**
 * The video recorder's settings: the camera resolution, the encoded size, the size the renderer
 * draws the recorded frames at, the bitrate and the frame rate.
 */
public class CareGroupTable {
    private final int width;
    private final int height;
    private final int encodeWidth;
    private final int encodeHeight;
    private final int outputWidth;
    private final int outputHeight;
    private final int bitrate;
    private final int frameRate;

    /**
     * All eight parameters are ints, so swapping a width with its height, or one pair with
     * another, still compiles; callers must keep the order width, height, encode, output, bitrate,
     * frame rate.
     */
    public CareGroupTable(int width, int height, int encodeWidth, int encodeHeight, int outputWidth,
            int outputHeight, int bitrate, int frameRate) {
        this.width = width;
        this.height = height;
        this.encodeWidth = encodeWidth;
        this.encodeHeight = encodeHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getEncodeWidth() {
        return encodeWidth;
    }

    public int getEncodeHeight() {
        return encodeHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }
}
