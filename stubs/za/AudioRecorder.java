package za;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** The call engine's microphone recorder; the stand-in records nothing. */
public abstract class AudioRecorder {

    public void start() {
    }

    public void stop() {
    }

    public void flush() {
    }

    public void release() {
    }

    public void setAecThreshold(double threshold) {
    }

    public void setHeadsetIn(boolean headsetIn) {
    }
}
