package listen;

import java.util.HashSet;
import java.util.Set;

/** The works (by avid) the just-listen page was given since it opened, so none comes twice. */
public final class ListenCacheManager {

    private static final ListenCacheManager INSTANCE = new ListenCacheManager();

    private final Set<String> avids = new HashSet<>();

    private ListenCacheManager() {
    }

    public static ListenCacheManager getInstance() {
        return INSTANCE;
    }

    /** Adds the work; false when it was given already. */
    public synchronized boolean add(String avid) {
        return avids.add(avid);
    }

    public synchronized void clear() {
        avids.clear();
    }
}
