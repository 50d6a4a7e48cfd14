package kq;

/** A K-room show bus event: the login user now follows (or no longer follows) the anchor. */
public class FollowChangedEvent {

    private final long anchorId;
    private final boolean followed;

    public FollowChangedEvent(long anchorId, boolean followed) {
        this.anchorId = anchorId;
        this.followed = followed;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
