/*
 * Throttles frames to a frame rate: start arms it and clears the schedule, and each acceptFrame
 * call answers whether a frame may pass now, moving the next allowed time forward by one interval.
 */
package media;

/** Lets through only as many video frames as the frame rate allows while started (acceptFrame). */
public class FrameController {

    private int frameRate;
    private final boolean video;
    private boolean started;
    private long nextFrameTime;

    public FrameController(int frameRate, boolean video) {
        this.frameRate = frameRate;
        this.video = video;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void start() {
        started = true;
        nextFrameTime = 0;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    public boolean acceptFrame() {
        if (!started || frameRate <= 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now < nextFrameTime) {
            return false;
        }
        long interval = 1000L / frameRate;
        // At 25 fps the interval is 40 ms; a frame up to 40 ms past the due time keeps the 40 ms
        // grid, while a later one restarts the grid from now.
        nextFrameTime = nextFrameTime == 0 || now - nextFrameTime > interval ? now + interval : nextFrameTime + interval;
        return true;
    }
}
