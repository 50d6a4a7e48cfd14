package pagetrack;

/**
 * Page statistics of the main screen. Page times are reported as they happen (StatReporter4),
 * so flush has nothing held back to send.
 */
public class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }
}
