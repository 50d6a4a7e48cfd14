package s90;

import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A page's stat trace (statistics.EventTracker.getPageRegistry): the page's name and the play
 * library a work opened from it was made for, which the pages it opens report under.
 */
public class PageTracer {
    private static final Registry REGISTRY = new Registry();

    private final String page;
    private SmartVideoPlayLibrary playLibrary;

    private PageTracer(String page) {
        this.page = page;
    }

    /** The tracers by page name; a page's tracer is made the first time it is asked for. */
    public static Registry getRegistry() {
        return REGISTRY;
    }

    public String getPage() {
        return page;
    }

    public SmartVideoPlayLibrary getPlayLibrary() {
        return playLibrary;
    }

    public void setPlayLibrary(SmartVideoPlayLibrary playLibrary) {
        this.playLibrary = playLibrary;
    }

    public static final class Registry {
        private final Map<String, PageTracer> tracers = new ConcurrentHashMap<>();

        public PageTracer get(String page) {
            return tracers.computeIfAbsent(page, PageTracer::new);
        }
    }
}
