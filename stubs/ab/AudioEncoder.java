package ab;

import java.nio.ByteBuffer;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** An audio encoder of the call engine; the stand-in encodes nothing. */
public abstract class AudioEncoder {

    public void init() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void release() {
    }

    public void encode(ByteBuffer data, int size, int timestampMs) {
    }
}
