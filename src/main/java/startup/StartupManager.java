package startup;

/**
 * Keeps whether the welcome screen was restored from a saved state; AppStartupState reads it.
 */
public final class StartupManager {

    private static final StartupManager INSTANCE = new StartupManager();

    private volatile boolean restore;

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called when the splash is shown. Which startup work it prepared is not in the tree: nothing
     * more is prepared.
     */
    public void init() {
    }

    public void setRestore(boolean restore) {
        this.restore = restore;
    }

    public boolean isRestore() {
        return restore;
    }
}
