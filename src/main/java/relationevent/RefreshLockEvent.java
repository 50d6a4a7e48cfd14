package relationevent;

/** Locks (or frees) a video page's sliding and pull-to-refresh, by the page's key. */
public class RefreshLockEvent {
    private final String pageKey;
    private final boolean locked;

    public RefreshLockEvent(String pageKey, boolean locked) {
        this.pageKey = pageKey;
        this.locked = locked;
    }

    public String getPageKey() {
        return pageKey;
    }

    public boolean isLocked() {
        return locked;
    }
}
