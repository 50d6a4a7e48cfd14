package prefetch;

/**
 * Warms caches after the main screen is set up. Which caches it filled is not in the tree: none.
 */
public final class CachePrefetcher {

    private static final CachePrefetcher INSTANCE = new CachePrefetcher();

    private CachePrefetcher() {
    }

    public static CachePrefetcher getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
