package ab;

import util.RenderStatsReceiver;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** A video encoder of the call engine; the stand-in encodes nothing. */
public abstract class VideoEncoder {

    private boolean started;

    public void init() {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void release() {
        started = false;
    }

    public void encodeFrame(byte[] frame, long timestampMs) {
    }

    public void changeEncodeParam(int bitrate, int frameRate) {
    }

    public void setUploadInfo(RenderStatsReceiver uploadInfo) {
    }
}
