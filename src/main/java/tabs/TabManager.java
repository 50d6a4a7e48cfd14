package tabs;

/**
 * Counts the tab sets MainActivity builds: init when its delegates are created, reset when the
 * tabs are swapped for the other style.
 */
public final class TabManager {

    private static final TabManager INSTANCE = new TabManager();

    private int generation;

    private TabManager() {
    }

    public static TabManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        generation = 1;
    }

    public void reset() {
        generation++;
    }

    public int getGeneration() {
        return generation;
    }
}
