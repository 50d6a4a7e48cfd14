package u80;

/** Whether any notification is still unread. */
public class BadgeInfo {

    private final boolean unread;

    public BadgeInfo(boolean unread) {
        this.unread = unread;
    }

    public boolean hasUnread() {
        return unread;
    }
}
