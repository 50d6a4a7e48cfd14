package userstatus;

/** Posted on the event bus when the signed-in user's follow state to a user changes elsewhere. */
public class UserStatusEvent {
    private final String userId;
    private final int followState;

    public UserStatusEvent(String userId, int followState) {
        this.userId = userId;
        this.followState = followState;
    }

    public String getUserId() {
        return userId;
    }

    /** 0 none, 1 following, 2 mutual, 3 followed by them. */
    public int getFollowState() {
        return followState;
    }
}
