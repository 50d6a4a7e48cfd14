package pagecache;

import java.util.HashMap;
import java.util.Map;

/** State kept for a page while it lives, by the page's hash code; dropped when the page goes. */
public final class PageStateCache {
    private static final PageStateCache INSTANCE = new PageStateCache();

    private final Map<Integer, Object> states = new HashMap<>();

    private PageStateCache() {
    }

    public static PageStateCache getInstance() {
        return INSTANCE;
    }

    public void put(int pageHash, Object state) {
        states.put(pageHash, state);
    }

    public Object get(int pageHash) {
        return states.get(pageHash);
    }

    public void remove(int pageHash) {
        states.remove(pageHash);
    }
}
