package disturb;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users whose chats the logged-in user muted (do not disturb): their unread messages are not
 * counted. Loaded when the main screen sets up its services.
 */
public final class DisturbManager {

    private static final DisturbManager INSTANCE = new DisturbManager();

    private final Set<String> disturbedUserIds = ConcurrentHashMap.newKeySet();

    private DisturbManager() {
    }

    public static DisturbManager getInstance() {
        return INSTANCE;
    }

    /** Nothing is kept on the device between runs, so loading starts with no muted chat. */
    public void load() {
        disturbedUserIds.clear();
    }

    public boolean isDisturbed(String userId) {
        return userId != null && disturbedUserIds.contains(userId);
    }
}
