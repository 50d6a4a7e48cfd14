package encoder;

import java.nio.ByteBuffer;

/**
 * An audio encoder of the live engine, fed the PCM the native side captures. The engine's
 * native encoders are not in the tree: this keeps the running state and drops the PCM.
 */
public abstract class AudioEncoder {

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

    public void feedPcm(ByteBuffer pcm, int sampleRate, int bitsPerSample) {
    }

    /** The K-room engine's PCM: its length and the record limiter option. */
    public void encode(ByteBuffer pcm, int length, int limiterOption) {
    }
}
