package v40;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values a web page hands to the page it opens (its url, the users it is about), kept by key. */
public final class SharedCache {
    private static final Map<String, Object> sValues = new ConcurrentHashMap<>();

    private SharedCache() {
    }

    public static void put(String key, Object value) {
        if (value == null) {
            sValues.remove(key);
        } else {
            sValues.put(key, value);
        }
    }
}
