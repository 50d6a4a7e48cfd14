package recommend;

import com.vv51.mvbox.repository.entities.http.RecommendUserRsp.RecommendUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Recommended users kept by the id of the space they were recommended in; a user whose space was
 * opened is dropped from them, and the lists that lost a user are marked updated.
 */
public final class RecommendUserCache {
    private static final Map<Long, List<RecommendUserInfo>> users = new ConcurrentHashMap<>();
    private static final Set<Long> updated = ConcurrentHashMap.newKeySet();
    private static volatile long cacheKey;

    private RecommendUserCache() {
    }

    /** Drops the user from every cached list (and that user's own list). */
    public static void remove(long userId) {
        users.remove(userId);
        updated.remove(userId);
        for (Map.Entry<Long, List<RecommendUserInfo>> e : users.entrySet()) {
            synchronized (e.getValue()) {
                for (Iterator<RecommendUserInfo> it = e.getValue().iterator(); it.hasNext(); ) {
                    RecommendUserInfo info = it.next();
                    if (info != null && info.getUserID() == userId) {
                        it.remove();
                        updated.add(e.getKey());
                    }
                }
            }
        }
    }

    /** Keeps the users recommended in spaceUserId's space; that space becomes the cache's key. */
    public static void putUsers(List<RecommendUserInfo> list, long spaceUserId) {
        users.put(spaceUserId, new ArrayList<>(list));
        updated.remove(spaceUserId);
        cacheKey = spaceUserId;
    }

    public static List<RecommendUserInfo> getUsers(long spaceUserId) {
        return users.get(spaceUserId);
    }

    /** The index of userId among the users recommended in spaceUserId's space, or -1. */
    public static int indexOf(long userId, long spaceUserId) {
        List<RecommendUserInfo> list = users.get(spaceUserId);
        if (list == null) {
            return -1;
        }
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getUserID() == userId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The space whose users were put last, 0 when none. */
    public static long getCacheKey() {
        return cacheKey;
    }

    public static void clear() {
        users.clear();
        updated.clear();
        cacheKey = 0;
    }

    /** Whether spaceUserId's list lost users since it was put or last read by getUpdatedUsers. */
    public static boolean hasUpdate(long spaceUserId) {
        return updated.contains(spaceUserId);
    }

    /** A copy of spaceUserId's list as it is now (empty when none); clears its update mark. */
    public static List<RecommendUserInfo> getUpdatedUsers(long spaceUserId) {
        updated.remove(spaceUserId);
        List<RecommendUserInfo> list = users.get(spaceUserId);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
