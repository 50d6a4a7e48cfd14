package hd;

/** Told when the disk cache's "cleared" animation has played to its end. */
public interface ClearEndCallback {
    void onEnd();
}
