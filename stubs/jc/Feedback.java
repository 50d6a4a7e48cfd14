package jc;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** A device maker's in-ear monitoring (headset feedback) of the microphone. */
public interface Feedback {

    void init();

    void release();
}
