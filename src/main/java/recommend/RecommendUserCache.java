package recommend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Recommended users kept by user id; a user whose space was opened is dropped from it. */
public final class RecommendUserCache {
    private static final Map<Long, Object> users = new ConcurrentHashMap<>();

    private RecommendUserCache() {
    }

    public static void remove(long userId) {
        users.remove(userId);
    }
}
