/*
 * One shared instance holds the counter: onForeground raises it by one, getForegroundCount reads
 * it, and it starts at 0 in each process.
 */
package foreground;

/**
 * Counts the app's returns to the foreground.
 */
public final class ForegroundTracker {

    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private int foregroundCount;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void onForeground() {
        foregroundCount++;
    }

    public int getForegroundCount() {
        return foregroundCount;
    }
}
