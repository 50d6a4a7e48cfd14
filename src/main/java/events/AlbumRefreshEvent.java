package events;

/** An album's contents changed (works added, removed or sorted): its page reloads it. */
public class AlbumRefreshEvent {
    private final boolean success;
    private final long collectionId;

    public AlbumRefreshEvent(boolean success, long collectionId) {
        this.success = success;
        this.collectionId = collectionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getCollectionId() {
        return collectionId;
    }
}
