package worksselect;

import java.util.ArrayList;
import java.util.List;

/**
 * The loads of the song album add page's tabs: each tab registers its load, which runs when the tab
 * shows and again each time the page comes back to the front (its lists may have changed meanwhile).
 */
public class WorksLoader {
    private final List<Runnable> loads;
    private boolean resumedOnce;

    private WorksLoader(int capacity) {
        loads = new ArrayList<>(capacity);
    }

    public static WorksLoader create(int capacity) {
        return new WorksLoader(capacity);
    }

    public void register(Runnable load) {
        loads.add(load);
        load.run();
    }

    /** The page is in front again: every tab loads again (not on the first resume, the tabs just loaded). */
    public void resume() {
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        for (Runnable load : new ArrayList<>(loads)) {
            load.run();
        }
    }

    public void destroy() {
        loads.clear();
    }
}
