package floatcall;

/**
 * The call float window's state as the call side reads it: whether the current page is a silent
 * room (a call cannot be answered there), whether the window is muted, suppressed or anchored to
 * a screen edge.
 */
public interface AvIdProvider {
    boolean isInSilentRoom();

    boolean isMuted();

    boolean isSuppressed();

    boolean isAnchoring();

    void setAnchoring(boolean anchoring);
}
