package playcontrol;

import java.util.HashMap;
import java.util.Map;

/** The play data the record screen cached (by song); released when the record screen is. */
public final class PlayControlCallback {

    private static final PlayControlCallback INSTANCE = new PlayControlCallback();

    private final Map<String, Object> cache = new HashMap<>();

    public static PlayControlCallback getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        cache.clear();
    }
}
