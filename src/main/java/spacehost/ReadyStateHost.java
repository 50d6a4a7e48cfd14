package spacehost;

/** A page hosting a space that tells whether it has finished starting (the space waits for it). */
public interface ReadyStateHost {
    boolean isReady();
}
