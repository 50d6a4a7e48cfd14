package svprogress;

/**
 * The short video's running progress (stopped before the recorder starts). Nothing in the tree
 * starts one, so there is nothing to stop.
 */
public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public void stopProgressSafely() {
    }
}
