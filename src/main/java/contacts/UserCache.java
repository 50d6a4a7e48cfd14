package contacts;

/**
 * The cache of users the chats show, opened when MainActivity sets up its services. Its store is
 * not in the tree; it is open in memory only.
 */
public final class UserCache {

    private static final UserCache INSTANCE = new UserCache();

    private boolean open;

    private UserCache() {
    }

    public static UserCache getInstance() {
        return INSTANCE;
    }

    public void checkDatabase() {
    }

    public void open() {
        open = true;
    }

    public boolean isOpen() {
        return open;
    }
}
