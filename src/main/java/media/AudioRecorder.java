package media;

/**
 * The K-room engine's microphone capture with its gain, tone, effect, filter and volume. The
 * engine's native capture is not in the tree: this keeps the settings and the running state; its
 * level is 0.
 */
public abstract class AudioRecorder {

    protected boolean started;
    protected boolean opened;
    protected boolean enabled = true;
    protected boolean muted;
    protected boolean headsetIn;
    protected float volume = 1.0f;
    protected float limitVolume;
    protected int gain;
    protected int tone;
    protected int effect;
    protected int filter;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
        opened = false;
    }

    public void reset() {
        gain = 0;
        tone = 0;
        effect = 0;
        filter = 0;
    }

    public void openAudio() {
        opened = true;
    }

    public void stopAudio() {
        opened = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setHeadsetIn(boolean headsetIn) {
        this.headsetIn = headsetIn;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setLimitVolume(float limitVolume) {
        this.limitVolume = limitVolume;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    /** The input level now. */
    public float getLevel() {
        return 0f;
    }
}
