package jq;

/** Posted when collecting (or un-collecting) an album has finished. */
public class CollectStateEvent {
    private final boolean success;

    public CollectStateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
