package encoder;

import com.vv51.vvlive.vvav.UploadInfo;

/**
 * A video encoder of the live engine: set up (init), started and stopped with the push, fed
 * frames, its bitrate and frame rate changed on the way. The engine's native encoders are not in
 * the tree: this keeps the parameters and the running state and drops the frames.
 */
public abstract class VideoEncoder {

    protected int bitrate;
    protected int frameRate;
    protected UploadInfo uploadInfo;
    private boolean started;

    public void init() {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Sets the bitrate (0 leaves it) and the frame rate. */
    public void setEncodeParam(int bitrate, int frameRate) {
        if (bitrate != 0) {
            this.bitrate = bitrate;
        }
        this.frameRate = frameRate;
    }

    public void setUploadInfo(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public void pushFrame(byte[] frame, long timestamp) {
    }

    /** The K-room engine's name for pushFrame. */
    public void encodeFrame(byte[] frame, long timestamp) {
        pushFrame(frame, timestamp);
    }

    /** The K-room engine's upload stats (the encoder reports into them). */
    public void setUploadInfo(va.RenderStats stats) {
        this.renderStats = stats;
    }

    protected va.RenderStats renderStats;
}
