package process;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The services of this process that hold the database open (DaoBnService registers while it runs).
 */
public final class DownloadDao {

    private static final DownloadDao INSTANCE = new DownloadDao();

    private final Set<String> registered = new CopyOnWriteArraySet<>();

    private DownloadDao() {
    }

    public static DownloadDao getInstance() {
        return INSTANCE;
    }

    public void register(String name) {
        registered.add(name);
    }

    public void unregister(String name) {
        registered.remove(name);
    }

    public boolean isRegistered(String name) {
        return registered.contains(name);
    }
}
