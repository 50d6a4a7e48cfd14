package guide;

/**
 * Told when a guide overlay is closed (its close view clicked, or its delay run out).
 */
public interface GuideCloseListener {
    void onClose();
}
