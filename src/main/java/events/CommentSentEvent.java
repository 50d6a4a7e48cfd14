package events;

/** A comment on an album was sent: the album page reloads and shows its comments. */
public class CommentSentEvent {
    private final boolean success;
    private final long collectionId;

    public CommentSentEvent(boolean success, long collectionId) {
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
