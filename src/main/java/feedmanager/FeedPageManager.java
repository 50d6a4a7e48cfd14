package feedmanager;

/** Keeps which discover feed activity is the current one (its hash code, set as it is created or reused). */
public final class FeedPageManager {

    private static final FeedPageManager INSTANCE = new FeedPageManager();

    private int activityHashCode;

    private FeedPageManager() {
    }

    public static FeedPageManager getInstance() {
        return INSTANCE;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }
}
