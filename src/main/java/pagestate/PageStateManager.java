package pagestate;

/**
 * Marks a swap of MainActivity's tab set: page state changes between beginUpdate and endUpdate
 * belong to one swap.
 */
public final class PageStateManager {

    private static final PageStateManager INSTANCE = new PageStateManager();

    private int updating;

    private PageStateManager() {
    }

    public static PageStateManager getInstance() {
        return INSTANCE;
    }

    public void beginUpdate() {
        updating++;
    }

    public void endUpdate() {
        if (updating > 0) {
            updating--;
        }
    }

    public boolean isUpdating() {
        return updating > 0;
    }
}
