package chat;

/**
 * The chat (IM) client of the main process, set up when MainActivity sets up its services. The
 * chat connection itself belongs to SocialService; there is nothing more to set up here.
 */
public final class ImManager {

    private static final ImManager INSTANCE = new ImManager();

    private boolean initialized;

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
