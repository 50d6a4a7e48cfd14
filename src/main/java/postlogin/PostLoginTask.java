package postlogin;

/**
 * Work after a login. Which work it was is not in the tree: none runs.
 */
public final class PostLoginTask {

    private static final PostLoginTask INSTANCE = new PostLoginTask();

    private PostLoginTask() {
    }

    public static PostLoginTask getInstance() {
        return INSTANCE;
    }

    public void run() {
    }
}
