/*
 * Throttles frames to a target rate by wall-clock time: shouldEncodeFrame admits a frame once its
 * scheduled time has come and then moves the schedule on by one interval. stop and release block
 * every frame until reset clears the schedule.
 */
package com.vv51.vvlive.vvav;

/**
 * Lets through only as many frames as the target frame rate allows: shouldEncodeFrame answers
 * whether the frame arriving now is due.
 */
public class FrameRateController {

    private int targetFrameRate;
    private long nextFrameTime;
    private boolean stopped;

    public FrameRateController(int frameRate, boolean hardAudioEncode) {
        this.targetFrameRate = frameRate;
    }

    public void setTargetFrameRate(int frameRate) {
        targetFrameRate = frameRate;
    }

    public boolean shouldEncodeFrame() {
        if (stopped || targetFrameRate <= 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now < nextFrameTime) {
            return false;
        }
        long interval = 1000L / targetFrameRate;
        // With a rate of 15 the interval is 66 ms. If nextFrameTime is 1000 and now is 1010, the
        // next frame is due at 1066. If now is 1100, the call is more than one interval late, so
        // the schedule restarts from now at 1166 instead of letting a burst of frames catch up.
        nextFrameTime = nextFrameTime == 0 || now - nextFrameTime > interval ? now + interval : nextFrameTime + interval;
        return true;
    }

    public void reset() {
        nextFrameTime = 0;
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
    }
}
