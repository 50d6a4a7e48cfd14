package userversion;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The user-info versions known on this device, by user id: a user whose version changes has new
 * info to fetch.
 */
public final class UserVersionManager {

    private static final UserVersionManager INSTANCE = new UserVersionManager();

    private final Map<String, Long> versions = new HashMap<>();

    private UserVersionManager() {
    }

    public static UserVersionManager getInstance() {
        return INSTANCE;
    }

    /** Stores the versions given; emits true once they are stored. */
    public Observable<Boolean> updateUserVersions(Map<String, Long> userVersions) {
        return Observable.fromCallable(() -> {
            synchronized (versions) {
                versions.putAll(userVersions);
            }
            return true;
        });
    }

    public Long getUserVersion(String userId) {
        synchronized (versions) {
            return versions.get(userId);
        }
    }
}
