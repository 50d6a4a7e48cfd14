package za;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** Lets camera frames through at the encoder's frame rate while it runs. */
public class FrameRateController {

    private int frameRate;
    private final boolean fixed;
    private boolean running;
    private long lastFrameMs;

    public FrameRateController(int frameRate, boolean fixed) {
        this.frameRate = frameRate;
        this.fixed = fixed;
    }

    public void start() {
        running = true;
        lastFrameMs = 0;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
    }

    /** A fixed controller keeps the frame rate it was made with. */
    public void setFrameRate(int frameRate) {
        if (!fixed) {
            this.frameRate = frameRate;
        }
    }

    /** True when a frame may go on now. */
    public boolean checkFrame() {
        if (!running || frameRate <= 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        if (now - lastFrameMs < 1000L / frameRate) {
            return false;
        }
        lastFrameMs = now;
        return true;
    }
}
