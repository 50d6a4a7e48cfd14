package resource;

/** The short video's built-in resources (the engine's bundled effects): loaded by init, dropped by release. */
public class ResourceLoader {
    private static final ResourceLoader instance = new ResourceLoader();
    private boolean loaded;

    public static ResourceLoader getInstance() {
        return instance;
    }

    public synchronized void init() {
        loaded = true;
    }

    public synchronized void release() {
        loaded = false;
    }
}
