package jq;

/** The result of adding works to an album: its detail page reloads the album. */
public class UploadEvent {
    private final boolean success;
    private final long collectionId;

    public UploadEvent(boolean success, long collectionId) {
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
