package dataclear;

/**
 * The app flavour's clearing of old data at start, returned by VVApplication.getDataClearDifference().
 */
public interface DataClearDifference {

    /** Clears the data; runs in the main process before the key-value stores open. */
    void clear();

    /** Runs the action once the data is cleared. */
    void runWhenCleared(Runnable action);
}
